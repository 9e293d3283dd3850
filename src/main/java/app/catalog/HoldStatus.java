/*
 * Maps hold status text to hold states. Each constant's text is its own name, and parse matches it
 * ignoring case, returning UNDEFINED for unknown or null input.
 */
package app.catalog;

public enum HoldStatus {

    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_HOLD("EXCLUDED_FROM_HOLD"),
    ALREADY_HELD("ALREADY_HELD"),
    UNDEFINED("UNDEFINED");

    private final String status;

    private HoldStatus(String status) {
        this.status = status;
    }

    public static HoldStatus parse(String status) {

        for (HoldStatus holdStatus : HoldStatus.values()) {
            if (holdStatus.toString().equalsIgnoreCase(status)) {
                return holdStatus;
            }
        }

        return UNDEFINED;
    }

    @Override
    public String toString() {
        return status;
    }
}
