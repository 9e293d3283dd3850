package model;

/** The reader's text in one or two columns. */
public enum ColumnMode {
    SINGLE(0), DOUBLE(1);

    private final int index;

    ColumnMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
