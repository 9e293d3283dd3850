package menu;

import preferences.ReaderSettings;

/** Gives the reader settings of the open book. */
public interface ReaderSettingsProvider {
    ReaderSettings getSettings();
}
