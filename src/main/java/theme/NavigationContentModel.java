/*
 * Maps each of four reader themes to four base colours (background, text, accent, secondary) and
 * takes every control colour from one of them. Many getters share a base colour, so editing one
 * constant's string changes several controls at once. The drawable getters parse the hex string on
 * each call and return a new ColorDrawable each time.
 */
package theme;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The reader's four colour themes. Each colour is a "#RRGGBB" string; the drawables are plain
 * colour fills made from them.
 */
public enum NavigationContentModel {
    WHITE_THEME("#FFFFFF", "#212121", "#1565C0", "#E0E0E0"),
    BLACK_THEME("#000000", "#E0E0E0", "#90CAF9", "#424242"),
    SEPIA_THEME("#F4ECD8", "#5B4636", "#8D6E63", "#D7C9A7"),
    DARK_GRAY_THEME("#424242", "#EEEEEE", "#FFB74D", "#616161");

    private final String background;
    private final String text;
    private final String accent;
    private final String secondary;

    /**
     * The argument order is background, text, accent, secondary; each constant above lists its
     * strings in that same order.
     */
    NavigationContentModel(String background, String text, String accent, String secondary) {
        this.background = background;
        this.text = text;
        this.accent = accent;
        this.secondary = secondary;
    }

    public String getBackgroundColor() {
        return background;
    }

    public String getTextColor() {
        return text;
    }

    public String getHeaderColor() {
        return background;
    }

    /** Whether the header is light (dark status bar icons over it). */
    public boolean getHeaderStyle() {
        return this == WHITE_THEME || this == SEPIA_THEME;
    }

    public String getHeaderTextColor() {
        return text;
    }

    public String getAccentColor() {
        return accent;
    }

    public String getLabelColor() {
        return text;
    }

    public String getHighlightBackgroundColor() {
        return accent;
    }

    public String getHighlightTextColor() {
        // Reverses the usual pair: highlighted text takes the background colour over the accent
        // fill. In WHITE_THEME that is #FFFFFF on #1565C0.
        return background;
    }

    public String getSeekBarColor() {
        return accent;
    }

    public String getSeekBarBackgroundColor() {
        return secondary;
    }

    public String getCheckColor() {
        return accent;
    }

    public String getBrightnessIconColor() {
        return text;
    }

    /**
     * Pairs with getColumnBackground. A selected column draws a background-coloured icon on the
     * accent fill; any other column draws a text-coloured icon on the secondary fill.
     */
    public String getColumnIconColor(boolean selected) {
        return selected ? background : text;
    }

    public Drawable getColumnBackground(boolean selected) {
        return new ColorDrawable(Color.parseColor(selected ? accent : secondary));
    }

    public Drawable getSeparatorBackground() {
        return new ColorDrawable(Color.parseColor(secondary));
    }

    public Drawable getHandlerDrawable() {
        return new ColorDrawable(Color.parseColor(secondary));
    }

    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(Color.parseColor(background));
    }
}
