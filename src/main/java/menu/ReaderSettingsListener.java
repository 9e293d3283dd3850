/*
 * A callback with one setter per reader setting. Each setter takes that setting's option type,
 * except brightness, which is a plain int.
 */
package menu;

import options.FontSize;
import options.FontType;
import options.LineSpacing;
import options.Margin;
import options.TextAlignment;
import options.ViewMode;
import theme.NavigationContentModel;

/** Takes the reader settings the patron changes. */
public interface ReaderSettingsListener {
    void setTheme(NavigationContentModel theme);

    void setBrightness(int brightness);

    void setAlignment(TextAlignment alignment);

    void setMargins(Margin margins);

    void setLayout(ViewMode viewMode);

    void setLineSpacing(LineSpacing lineHeight);

    void setFontSize(FontSize fontSize);

    void setFontType(FontType fontType);
}
