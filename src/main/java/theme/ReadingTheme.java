package theme;

import preferences.ReaderSettings;

/** The look the reader applies: the book's settings, named by their theme. */
public class ReadingTheme {

    private final ReaderSettings settings;

    public ReadingTheme(ReaderSettings settings) {
        this.settings = settings;
    }

    public String getName() {
        return settings.theme.name();
    }

    public ReaderSettings getSettings() {
        return settings;
    }
}
