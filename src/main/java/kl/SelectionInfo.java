package kl;

/** What the patron has selected on a page. */
public class SelectionInfo {
}
