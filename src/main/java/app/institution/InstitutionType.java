/*
 * Institution kinds that choose the wording of the open and borrow buttons. fromString matches the
 * display text ignoring case and returns DEFAULT for null, empty or unknown input. CORPORATE and
 * ACADEMIC get the open and access labels, while every other kind gets the already-on-loan and
 * borrow labels, each looked up through App on every call.
 */
package app.institution;

import com.velvitro.bibliotheek.R;

import velvitro.reader.base.view.App;

public enum InstitutionType {
    CORPORATE("Corporate"),
    LIBRARY("Library"),
    ACADEMIC("Academic"),
    SCHOOL("School"),
    DEFAULT("Default");

    /**
     * Display text such as "Corporate", compared by fromString and returned by toString; it
     * differs from the constant name only in case.
     */
    private final String status;

    private InstitutionType(String status) {
        this.status = status;
    }

    public static InstitutionType fromString(String status) {

        if (status != null && !status.isEmpty()) {
            for (InstitutionType institutionType : InstitutionType.values()) {
                if (institutionType.toString().equalsIgnoreCase(status)) {
                    return institutionType;
                }
            }
        }

        return DEFAULT;
    }

    public String getOpenLabel() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getLocalizedString(R.string.BUTTON_OPEN);
            default:
                return App.getLocalizedString(R.string.BUTTON_ALREADY_ON_LOAN);
        }
    }

    public String getAccessLabel() {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return App.getLocalizedString(R.string.BUTTON_ACCESS);
            default:
                return App.getLocalizedString(R.string.BUTTON_BORROW);
        }
    }

    @Override
    public String toString() {
        return status;
    }
}
