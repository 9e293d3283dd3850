package options;

/** How the reader aligns its text. */
public enum TextAlignment {
    LEFT, JUSTIFY, DEFAULT
}
