/*
 * Each constant wraps one of Android's built-in Typeface constants, fixed at construction and
 * returned by getTypeface.
 */
package options;

import android.graphics.Typeface;

/** The reader's font families. */
public enum FontType {
    SERIF(Typeface.SERIF), SANS_SERIF(Typeface.SANS_SERIF), MONOSPACE(Typeface.MONOSPACE);

    private final Typeface typeface;

    FontType(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
