package options;

/** The reader's text sizes, in sp. */
public enum FontSize {
    XS(14), S(16), M(18), L(21), XL(24), XXL(28);

    private final int value;

    FontSize(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
