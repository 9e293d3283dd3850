/*
 * Drives the reader screen for one book at a time. open stores the book id and mode, looks the
 * loan up in BookRepository, builds a scroll or paged renderer from the loan's format, loads the
 * file and reports back to ReaderActivity. Settings are kept per book id in SettingsStore: each
 * setter loads them, changes one field and saves them; most setters also track an analytics event,
 * and all but brightness push a new ReadingTheme to the view. Chapter hrefs are matched to
 * chapters by substring and string distance, and content the repository lacks is fetched through a
 * callback before the renderer shows it.
 */
package app.reader.presenter;

import analytics.Analytics;
import analytics.Checks;

import books.Chapter;
import loans.Loan;

import utils.AppSession;
import common.MessageLog;
import analytics.AnalyticsTracker;
import common.StringUtils;

import errors.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import link.ReaderLink;

import menu.ReaderSettingsListener;
import menu.ReaderSettingsProvider;

import velvitro.reader.base.view.App;

import options.FontSize;
import options.FontType;
import options.LineSpacing;
import options.Margin;
import options.TextAlignment;
import options.ViewMode;

import preferences.ReaderSettings;

import renderer.BookRenderer;
import renderer.PagedRenderer;
import renderer.ScrollRenderer;

import repository.BookRepository;
import repository.ChapterCallback;

import storage.SettingsStore;

import theme.NavigationContentModel;
import theme.ReadingTheme;

import view.ReaderActivity;

public class ReaderPresenter implements ReaderSettingsListener, ReaderSettingsProvider {

    /**
     * Empty until set, and emptied again by closeBook; it keys the loan and chapter lookups and
     * the per-book settings.
     */
    private String bookId = "";

    private final ReaderActivity view;

    /**
     * Set only when a loan with a format is found, and before the renderer loads, so it holds the
     * path even when load returns false.
     */
    private String loadedPath;

    private final BookRepository bookRepository;

    private final SettingsStore settingsStore;

    private boolean scrollMode;

    /**
     * Created by the first openBook that finds a loan, then kept for later books.
     * getNextChapterHref, setHighlights, getChapters and loadFile call it without a null check, so
     * they need a book opened first.
     */
    private BookRenderer renderer;

    public ReaderPresenter(ReaderActivity view) {
        this.view = view;
        this.bookRepository = new BookRepository();
        this.settingsStore = new SettingsStore();
    }

    /**
     * Returns the href that follows the first chapter whose href equals currentHref, ignoring
     * case; the last chapter, an unknown href or an empty list give "". Example: with chapters a,
     * b and c, currentHref "B" gives c's href.
     */
    public String getNextChapterHref(String currentHref) {
        for (int i = 0; i < this.renderer.getChapters().size(); i++) {
            if (currentHref.equalsIgnoreCase(this.renderer.getChapters().get(i).getHref()) && i < this.renderer.getChapters().size() - 1) {
                return this.renderer.getChapters().get(i + 1).getHref();
            }
        }
        return "";
    }

    /**
     * Needs bookId set first. With no loan, or a loan without a format, the view only gets an
     * empty error. Otherwise the view gets the name and title before loading, and onBookLoaded
     * follows only when renderer.load returns true.
     */
    private void openBook(final String bookPath, final boolean defaultScrollMode) {
        Checks.setUserId(this.view.getPatron().getId());

        Loan book = this.bookRepository.getLoan(bookId);

        if (book != null && book.getFormat() != null) {

            Checks.log("LoadBook Format ", book.getFormat().toString());
            loadedPath = bookPath;

            this.view.setBookName( this.getBookName() );

            this.renderer = createRenderer(book, defaultScrollMode);

            if (this.getBookTitle() != null) {
                this.view.setBookTitle(this.getBookTitle());
            }

            if(renderer.load(bookPath)){
                this.view.onBookLoaded();
            }

        } else {
            this.view.showError("");
        }
    }

    /**
     * Null only when bookId is null; an unknown loan gives an empty title, which openBook still
     * passes to the view.
     */
    private String getBookTitle() {
        if (bookId != null) {
            final Loan book = this.bookRepository.getLoan(bookId);
            return book == null ? "" : book.getTitle();
        }
        return null;
    }

    /**
     * An existing renderer is returned unchanged, whatever the arguments. Otherwise scroll mode
     * builds a ScrollRenderer flagged for PDF or fixed-layout formats, and paged mode builds a
     * PagedRenderer flagged for fixed layout only.
     */
    private BookRenderer createRenderer(final Loan book, final boolean scrollMode) {

        if (this.renderer == null) {
            this.renderer = scrollMode
                    ? new ScrollRenderer(this.view, book.getFormat().isPdf() || book.getFormat().isFixedLayout())
                    : new PagedRenderer(this.view, book.getFormat().isFixedLayout());
        }

        return this.renderer;
    }

    /**
     * Content is fetched only when the repository has none for the chapter. The chapter is then
     * shown later, from the callback; content the repository holds is shown at once.
     */
    public void openLink(final String href) {

        final Chapter chapter = this.findChapter(href);

        if (chapter == null) {
            return;
        }

        final String chapterId = chapter.getId();

        if (this.bookRepository.getChapterContent(bookId, chapterId) == null) {

            this.bookRepository.loadChapterContent(bookId, chapterId, new ChapterCallback() {
                // Errors and start notices are ignored, so a failed fetch shows and reports
                // nothing.
                @Override
                public void onError(RequestError error) {}

                @Override
                public void onStarted(String chapterId) {}

                @Override
                public void onLoaded(String chapter) {
                    // Reads the renderer field when the content arrives, not when the request was
                    // made.
                    renderer.showChapter(chapter, href);
                }
            });
        } else {
            this.renderer.showChapter(this.bookRepository.getChapterContent(bookId, chapterId), href);
        }
    }

    @Override
    public void setTheme(final NavigationContentModel theme) {

        // Only these four themes are tracked; any other theme is still saved and published.
        switch (theme) {
            case SEPIA_THEME:
                Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_SEPIA");
                break;
            case BLACK_THEME:
                Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_BLACK");
                break;
            case DARK_GRAY_THEME:
                Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_GRAY");
                break;
            case WHITE_THEME:
                Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_BACKGROUND_COLOR_WHITE");
                break;
            default:
                break;
        }

        // Each setter reloads the settings for the current bookId, so changes made earlier for
        // this book stay in the object it saves.
        final ReaderSettings settings = this.loadSettings();
        settings.theme = theme;
        this.settingsStore.save(settings);
        this.publishSettings();
    }

    /**
     * Saved like the other settings but applied through App instead of publishSettings, so no new
     * theme reaches the view.
     */
    @Override
    public void setBrightness(final int brightness) {

        Analytics.getInstance().trackEvent("READER_CHANGE_BRIGHTNESS");

        final ReaderSettings settings = this.loadSettings();
        settings.brightness = brightness;
        this.settingsStore.save(settings);
        App.applyBrightness(brightness);
    }

    @Override
    public void setAlignment(final TextAlignment alignment) {

        final ReaderSettings settings = this.loadSettings();
        settings.alignment = alignment;
        this.settingsStore.save(settings);
        this.publishSettings();
    }

    @Override
    public void setMargins(final Margin margins) {

        final ReaderSettings settings = this.loadSettings();

        // Keep the previous value so the analytics event reflects the direction of the change
        final Margin previousMargins = settings.margin;
        settings.margin = margins;
        this.settingsStore.save(settings);

        // With no previous margin, or an equal one, the DOWN event is tracked; only a strictly
        // larger value counts as UP.
        if (previousMargins != null && margins.getValue() > previousMargins.getValue()) {
            Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_MARGINS_UP");
        } else {
            Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_MARGINS_DOWN");
        }

        this.publishSettings();
    }

    @Override
    public void setLayout(final ViewMode viewMode) {

        final ReaderSettings settings = this.loadSettings();
        settings.viewMode = viewMode;
        this.settingsStore.save(settings);

        this.publishSettings();
    }

    @Override
    public void setLineSpacing(final LineSpacing lineHeight) {

        final ReaderSettings settings = this.loadSettings();
        // Keep the previous value so the analytics event reflects the direction of the change
        final LineSpacing previousLineHeight = settings.lineSpacing;
        settings.lineSpacing = lineHeight;
        this.settingsStore.save(settings);

        if (previousLineHeight != null && lineHeight.getValue() > previousLineHeight.getValue()) {
            Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_INTERLINE_UP");
        } else {
            Analytics.getInstance().trackEvent("EVENT_READER_CHANGE_INTERLINE_DOWN");
        }
        this.publishSettings();
    }

    @Override
    public void setFontSize(final FontSize fontSize) {

        final ReaderSettings settings = this.loadSettings();

        // Compared before the save and with no null check, so the loaded settings must already
        // hold a font size; an equal size tracks DOWN.
        if (fontSize.getValue() > settings.fontSize.getValue()) {
            Analytics.getInstance().trackEvent("READER_CHANGE_SIZE_FONT_UP");
        } else {
            Analytics.getInstance().trackEvent("READER_CHANGE_SIZE_FONT_DOWN");
        }

        settings.fontSize = fontSize;
        this.settingsStore.save(settings);
        this.publishSettings();
    }

    @Override
    public void setFontType(final FontType fontType) {

        Analytics.getInstance().trackEvent("READER_CHANGE_TYPE_FONT");

        final ReaderSettings settings = this.loadSettings();
        settings.fontType = fontType;
        this.settingsStore.save(settings);

        this.publishSettings();
    }

    public String getBookName() {

        final Loan book = this.bookRepository.getLoan(bookId);
        if (book != null) {
            // An empty loan name falls back to the record's info title; the name itself must not
            // be null, since isEmpty is called on it.
            return book.getName().isEmpty() ? book.getRecord().getInfo().getTitle() : book.getName();
        }
        return "";
    }

    public String getBookIdentifier() {
        final Loan book = this.bookRepository.getLoan(bookId);
        return book != null ? book.getIdentifier() : "";
    }

    /**
     * Among chapters whose href occurs inside href, picks the one with the smallest
     * StringUtils.distance below 20; on a tie the earlier chapter stays. The repository's chapters
     * are searched first, and the renderer's list only when none of them qualifies, which needs a
     * renderer to exist.
     */
    public Chapter findChapter(final String href) {

        if (href == null) {
            return null;
        }

        Chapter chapterChosen = null;
        int smallestDistance = 20;

        final List<Chapter> bookChapters = this.bookRepository.getChapters(bookId);

        for (Chapter chapter : bookChapters) {
            if (chapter != null && href.contains(chapter.getHref())) {

                final int distance = StringUtils.distance(href, chapter.getHref());

                if (distance < smallestDistance) {
                    smallestDistance = distance;
                    chapterChosen = chapter;
                }
            }
        }

        if (chapterChosen == null) {

            smallestDistance = 20;

            for (Chapter chapter : this.getChapters()) {
                if (chapter != null && href.contains(chapter.getHref())) {
                    final int distance = StringUtils.distance(href, chapter.getHref());
                    if (distance < smallestDistance) {
                        smallestDistance = distance;
                        chapterChosen = chapter;
                    }
                }
            }

        }

        return chapterChosen;
    }

    /**
     * bookId must be stored before openBook, which uses it for the loan and the settings.
     * isScrollMode reports this argument even when a renderer of the other kind is reused.
     */
    public void open(final String bookId, final String bookPath, final boolean scrollMode) {
        this.scrollMode = scrollMode;
        this.setBookId(bookId);
        this.openBook(bookPath, scrollMode);
    }

    /**
     * Apart from stopping reading tracking, this clears only the id; renderer, loadedPath and
     * scrollMode stay, and later settings calls use the empty id.
     */
    public void closeBook() {

        if (AppSession.getInstance().getAppConfig().isReadingTrackingEnabled()) {
            AnalyticsTracker.stop(AnalyticsTracker.EventType.READING_EVENT);
        }

        bookId = "";
    }

    /**
     * Reads the settings back from the store instead of taking the caller's object, so the theme
     * is built from what was saved.
     */
    private void publishSettings() {
        this.view.applyTheme(new ReadingTheme(this.loadSettings()));
    }

    public void onStart() {

    }

    public void setHighlights(final ArrayList<ReaderLink> readerLinks) {
        this.renderer.setHighlights(readerLinks);
    }

    public void logMessage(final String message) {
        MessageLog.log(message);
    }

    public void setBookId(final String bookId) {
        this.bookId = bookId;
    }

    @Override
    public ReaderSettings getSettings() {
        return this.loadSettings();
    }

    public ReaderSettings loadSettings() {
        return this.settingsStore.load(this.bookId);
    }

    public BookRenderer getRenderer() {
        return renderer;
    }

    public String getBookId() {
        return bookId;
    }

    public String getLoadedPath() {
        return loadedPath;
    }

    /**
     * Unlike the other renderer calls, this returns an empty list when no renderer exists yet.
     */
    public ArrayList<ReaderLink> getHighlights() {
        return this.renderer != null ? this.renderer.getHighlights() : new ArrayList<>();
    }

    public List<Chapter> getChapters() {
        return renderer.getChapters();
    }

    public boolean isScrollMode() {
        return scrollMode;
    }

    public boolean loadFile(File f) {
        return renderer.loadFile(f);
    }
}
