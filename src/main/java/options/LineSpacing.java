package options;

/** The reader's line spacings, in percent of the text size. */
public enum LineSpacing {
    S(100), M(130), L(160), XL(200);

    private final int value;

    LineSpacing(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
