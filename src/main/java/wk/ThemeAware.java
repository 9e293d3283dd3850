package wk;

import theme.ReadingTheme;

/** A reader part that follows the reading theme. */
public interface ThemeAware {
    void setReadingTheme(ReadingTheme readingTheme);
}
