/*
 * Holds the ReaderActivity and passes each setting on to the presenter that the activity returns,
 * except the column mode, which it saves and applies itself. getSettings reads through that
 * presenter on every call, so nothing is cached here.
 */
package presentation;

import model.ColumnMode;
import options.FontSize;
import options.FontType;
import options.LineSpacing;
import options.Margin;
import options.TextAlignment;
import preferences.ReaderSettings;
import storage.SettingsStore;
import theme.NavigationContentModel;
import theme.ReadingTheme;
import view.ReaderActivity;

/** The reader-settings pages' changes, handed to the reader's presenter, which saves and applies them. */
public class ReaderSettingsPresenter {

    private final ReaderActivity readerActivity;

    /**
     * Every method here calls readerActivity.getPresenter() without a check, so the activity's
     * presenter must exist before any of them runs.
     */
    public ReaderSettingsPresenter(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    public ReaderSettings getSettings() {
        return readerActivity.getPresenter().getSettings();
    }

    public void selectTheme(NavigationContentModel theme) {
        readerActivity.getPresenter().setTheme(theme);
    }

    public void setBrightness(int brightness) {
        readerActivity.getPresenter().setBrightness(brightness);
    }

    /** Saved with the book's other settings, then applied. */
    public void setColumnMode(ColumnMode columnMode) {
        // The settings object returned by the reader's presenter is changed in place and saved
        // through a new SettingsStore.
        ReaderSettings settings = getSettings();
        settings.columnMode = columnMode;
        new SettingsStore().save(settings);
        // A new ReadingTheme is built from the settings, read again after the save, and the
        // activity applies it.
        readerActivity.applyTheme(new ReadingTheme(getSettings()));
    }

    public void setFontType(FontType fontType) {
        readerActivity.getPresenter().setFontType(fontType);
    }

    public void setFontSize(FontSize fontSize) {
        readerActivity.getPresenter().setFontSize(fontSize);
    }

    public void setLineSpacing(LineSpacing lineSpacing) {
        readerActivity.getPresenter().setLineSpacing(lineSpacing);
    }

    public void setMargins(Margin margin) {
        readerActivity.getPresenter().setMargins(margin);
    }

    public void setAlignment(TextAlignment alignment) {
        readerActivity.getPresenter().setAlignment(alignment);
    }
}
