package ok;

/** A patron's note on a passage of a book. */
public class Note {
}
