/*
 * Maps loan status text to loan states and to the string resource used as each state's label.
 * parse compares each constant's text ignoring case and returns UNDEFINED when nothing matches,
 * null included, since equalsIgnoreCase(null) is false.
 */
package app.catalog;

import com.velvitro.bibliotheek.R;

public enum LoanStatus {

    AVAILABLE("AVAILABLE"),
    EXCLUDED_FROM_LOAN("EXCLUDED_FROM_LOAN"),
    ALREADY_ON_LOAN("ALREADY_ON_LOAN"),
    UNDEFINED("UNDEFINED");

    private final String status;

    private LoanStatus(String status) {
        this.status = status;
    }

    public static LoanStatus parse(String status) {

        for (LoanStatus loanStatus : LoanStatus.values()) {
            if (loanStatus.toString().equalsIgnoreCase(status)) {
                return loanStatus;
            }
        }

        return UNDEFINED;
    }

    @Override
    public String toString() {
        return this.status;
    }

    /**
     * UNDEFINED has no case of its own, so it leaves the switch and gets the undefined label.
     */
    public int getLabelResId(){

        switch (this){

            case AVAILABLE:
                return R.string.PHYSICAL_BOOK_STATUS_AVAILABLE;
            case ALREADY_ON_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN;
            case EXCLUDED_FROM_LOAN:
                return R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN;
        }

        return R.string.PHYSICAL_BOOK_STATUS_UNDEFINED;
    }
}
