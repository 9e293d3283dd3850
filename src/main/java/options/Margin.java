package options;

/** The reader's page margins, in dp. */
public enum Margin {
    S(8), M(16), L(32), XL(48);

    private final int value;

    Margin(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
