/*
 * Callers set the public fields directly, with no checks; any field not assigned keeps the default
 * below.
 */
package preferences;

import model.ColumnMode;
import options.FontSize;
import options.FontType;
import options.LineSpacing;
import options.Margin;
import options.TextAlignment;
import options.ViewMode;
import theme.NavigationContentModel;

/** The reader settings of one book, with the defaults of a book not yet set. */
public class ReaderSettings {
    /**
     * Null in a new instance, since no default is given.
     */
    public String bookId;
    public NavigationContentModel theme = NavigationContentModel.WHITE_THEME;
    public int brightness = 50;
    public TextAlignment alignment = TextAlignment.DEFAULT;
    public Margin margin = Margin.M;
    public ViewMode viewMode = ViewMode.VIEW_MODE_READING;
    public LineSpacing lineSpacing = LineSpacing.M;
    public FontSize fontSize = FontSize.M;
    public FontType fontType = FontType.SERIF;
    public ColumnMode columnMode = ColumnMode.SINGLE;
}
