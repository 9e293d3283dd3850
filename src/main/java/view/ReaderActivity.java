/*
 * Binds the reader layout and opens the book: at once when the path extra names an existing file,
 * or else after BookRepository fetches the file on a background thread and hands it back to the UI
 * thread. ReaderPresenter does the opening and chapter lookup, and the public methods here put its
 * results on screen, as text in one or two columns in a scroll view or as PDF pages in the
 * container. chapterText keeps the last chapter, so applyTheme can split it again when the
 * settings change. Read-aloud playback goes on through nextChapter, and onDestroy closes the book.
 */
package view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvitro.bibliotheek.R;

import java.io.File;
import java.util.List;

import app.reader.model.BookInfo;
import app.reader.presenter.ReaderPresenter;
import books.Chapter;
import model.ColumnMode;
import options.TextAlignment;
import preferences.ReaderSettings;
import presentation.ReaderSettingsPresenter;
import repository.BookRepository;
import theme.NavigationContentModel;
import theme.ReadingTheme;
import utils.ColorUtils;
import velvitro.reader.base.view.App;
import velvitro.reader.main.BaseActivity;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationContent.view.NavigationContentFragment;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.settings.view.ReaderSettingsTextViewFragment;
import velvitro.reader.reader.settings.view.ReaderSettingsThemeViewFragment;

/**
 * The reader: opens the loan's book file through ReaderPresenter and shows it, with the table of
 * contents, the two reader-settings pages, the read-aloud player and, for PDFs, the PDF pages.
 * Started with the loan's id ({@link #EXTRA_BOOK_ID}), the book file's path ({@link #EXTRA_PATH})
 * and whether to scroll rather than page ({@link #EXTRA_SCROLL_MODE}).
 */
public class ReaderActivity extends BaseActivity implements ContainerReaderView.ContainerTtsPlayer {

    /**
     * These are intent extra keys. A path that names an existing file lets onCreate open the book
     * without fetching it.
     */
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_PATH = "bookPath";
    public static final String EXTRA_SCROLL_MODE = "scrollMode";

    /** The patron reading. */
    public static final class User {
        private final String id;

        /**
         * The constructor is package-private, so code outside this package gets a User only from
         * getPatron.
         */
        User(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * The activity keeps one BookInfo. open sets its path, setBookTitle sets its title, and
     * getBookInfo hands out this same instance.
     */
    private final BookInfo bookInfo = new BookInfo();
    private ReaderPresenter presenter;
    private ScrollView scrollView;
    private TextView textView;
    private TextView secondColumnView;
    private ContainerReaderView containerReaderView;
    private ReaderTTSItemView ttsPlayer;
    private View tocPanel;
    private View settingsPanel;
    /**
     * This is the last text given to showChapterText. It is kept so layoutColumns can split it
     * again when the column mode changes, and it is empty before any chapter.
     */
    private CharSequence chapterText = "";
    /**
     * The swipe detector. showChapterText sends the scroll view's touches to it only in paging
     * mode.
     */
    private GestureDetector pageTurner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        scrollView = findViewById(R.id.reader_scroll);
        textView = findViewById(R.id.reader_text);
        secondColumnView = findViewById(R.id.reader_text_second);
        containerReaderView = findViewById(R.id.reader_container);
        ttsPlayer = findViewById(R.id.reader_tts_player);
        tocPanel = findViewById(R.id.reader_toc_panel);
        settingsPanel = findViewById(R.id.reader_settings_panel);
        // Gives the player this activity as its ContainerTtsPlayer, the interface whose pause,
        // stop and onPlaybackFinished this class overrides.
        ttsPlayer.setContainerTTSPlayerView(this);
        pageTurner = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // A fling to the left (negative velocityX) scrolls down one full viewport, and any
                // other fling scrolls up one. For example, a 1200 px tall view moves by 1200 px.
                // Vertical velocity plays no part.
                scrollView.smoothScrollBy(0, velocityX < 0 ? scrollView.getHeight() : -scrollView.getHeight());
                return true;
            }
        });
        findViewById(R.id.reader_toc).setOnClickListener(v -> togglePanel(tocPanel));
        findViewById(R.id.reader_settings).setOnClickListener(v -> togglePanel(settingsPanel));
        findViewById(R.id.reader_next).setOnClickListener(v -> nextChapter());
        // presenter is assigned only below, but this lambda reads it on click, which comes after
        // onCreate has finished.
        findViewById(R.id.reader_listen).setOnClickListener(v -> ttsPlayer.showWithStyle(presenter.getSettings().theme));

        // The presenter must exist before either open path runs, because open calls it.
        presenter = new ReaderPresenter(this);
        String bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A null path, a missing file or a directory falls through to the fetch.
        if (path != null && new File(path).isFile()) {
            open(bookId, path);
        } else {
            // opened by the loan alone or with its file's address: the file comes from the server first
            new Thread(() -> {
                // The fetch runs on its own thread so it does not block the UI thread; its result
                // is posted back with runOnUiThread.
                String file = new BookRepository().bookFile(bookId);
                runOnUiThread(() -> {
                    // If the activity was destroyed while the fetch ran, the file is not opened
                    // into views that are gone.
                    if (!isDestroyed()) open(bookId, file);
                });
            }).start();
        }
    }

    private void open(String bookId, String path) {
        bookInfo.setPath(path);
        // Without the scroll extra the book opens in paging mode (false).
        presenter.open(bookId, path, getIntent().getBooleanExtra(EXTRA_SCROLL_MODE, false));
    }

    public ReaderPresenter getPresenter() {
        return presenter;
    }

    public User getPatron() {
        // Each call builds a new User from the patron id currently in the settings.
        return new User(getSettings().getPatronId());
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public Context getContext() {
        return this;
    }

    public void setBookName(String name) {
        setTitle(name);
    }

    public void setBookTitle(String title) {
        bookInfo.setBookTitle(title);
    }

    /** Adds the table of contents and the settings pages, and applies the book's settings. */
    public void onBookLoaded() {
        // Both settings pages share one settings presenter, so they act on the same state.
        ReaderSettingsPresenter settingsPresenter = new ReaderSettingsPresenter(this);
        ReaderSettingsThemeViewFragment themePage = new ReaderSettingsThemeViewFragment();
        themePage.setPresenter(settingsPresenter);
        ReaderSettingsTextViewFragment textPage = new ReaderSettingsTextViewFragment();
        textPage.setPresenter(settingsPresenter);
        NavigationContentFragment toc = NavigationContentFragment.newInstance();
        toc.setContent(presenter.getSettings().theme);
        // commitNow runs the transaction at once, so applyTheme below already finds these pages in
        // the fragment manager.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.reader_toc_panel, toc)
                .replace(R.id.reader_settings_theme, themePage)
                .replace(R.id.reader_settings_text, textPage)
                .commitNow();
        ReaderSettings settings = presenter.getSettings();
        // The theme is applied after the pages are added so they refresh too; then the saved
        // brightness is applied to the screen.
        applyTheme(new ReadingTheme(settings));
        App.applyBrightness(settings.brightness);
    }

    public void showError(String message) {
        // An empty message falls back to the generic open-error text.
        showErrorAlert(message.isEmpty() ? getString(R.string.reader_open_error) : message);
    }

    /** Shows the PDF pages in the container in place of the text. */
    public void showPdf(File file) {
        // Hiding the text scroller leaves only the PDF pages in the container on screen.
        scrollView.setVisibility(View.GONE);
        PdfContainerItemView item = new PdfContainerItemView(this);
        containerReaderView.setItem(this, item);
        item.configureDocument(file).load();
    }

    /** Shows a chapter's text from its top; scroll false turns it a screen a time by swiping sideways. */
    public void showChapterText(CharSequence text, boolean scroll) {
        chapterText = text;
        // Scroll mode removes the touch listener so the view scrolls freely. Paging mode passes
        // every touch to pageTurner, whose fling handler moves one viewport at a time.
        scrollView.setOnTouchListener(scroll ? null : (v, event) -> pageTurner.onTouchEvent(event));
        // The new text is split for the current column mode before the view goes back to the top.
        layoutColumns(presenter.getSettings().columnMode);
        scrollView.scrollTo(0, 0);
        // Showing any chapter also closes the table of contents.
        tocPanel.setVisibility(View.GONE);
    }

    /** Two columns split the chapter at the paragraph nearest its middle. */
    private void layoutColumns(ColumnMode columnMode) {
        String text = chapterText.toString();
        // In DOUBLE mode this finds the first blank line at or after the middle; for 1000
        // characters the search starts at index 500. Any other mode keeps split at -1, which gives
        // one column.
        int split = columnMode == ColumnMode.DOUBLE ? text.indexOf("\n\n", text.length() / 2) : -1;
        // With no blank line after the middle, the text splits at exactly half, so 1000 characters
        // split at 500, even mid-word. An empty chapter gives split 0: both columns are empty and
        // the second stays visible.
        if (columnMode == ColumnMode.DOUBLE && split < 0) split = text.length() / 2;
        // The first column ends just before the blank line, and the second column begins with it.
        textView.setText(split < 0 ? chapterText : chapterText.subSequence(0, split));
        secondColumnView.setText(split < 0 ? "" : chapterText.subSequence(split, text.length()));
        // The second column shows only when the text was split.
        secondColumnView.setVisibility(split < 0 ? View.GONE : View.VISIBLE);
    }

    public void nextChapter() {
        // Asks for the chapter after the one the renderer shows. An empty href opens nothing.
        String href = presenter.getNextChapterHref(presenter.getRenderer().getCurrentHref());
        if (!href.isEmpty()) presenter.openLink(href);
    }

    public void previousChapter() {
        List<Chapter> chapters = presenter.getChapters();
        // The loop starts at 1 because the first chapter has no predecessor, and hrefs are
        // compared ignoring case. If the current href is the first chapter or matches no chapter,
        // nothing opens.
        for (int i = 1; i < chapters.size(); i++) {
            if (chapters.get(i).getHref().equalsIgnoreCase(presenter.getRenderer().getCurrentHref())) {
                presenter.openLink(chapters.get(i - 1).getHref());
                return;
            }
        }
    }

    /** Opens the chapter and closes the table of contents. */
    public void goToChapter(Chapter chapter) {
        presenter.openLink(chapter.getHref());
        tocPanel.setVisibility(View.GONE);
    }

    /** Applies the book's settings to the text, the player, the pages and the settings pages. */
    public void applyTheme(ReadingTheme readingTheme) {
        ReaderSettings settings = readingTheme.getSettings();
        NavigationContentModel colors = settings.theme;
        // Theme colours are strings read by Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        findViewById(R.id.reader_root).setBackgroundColor(Color.parseColor(colors.getBackgroundColor()));
        settingsPanel.setBackgroundColor(Color.parseColor(colors.getBackgroundColor()));
        // The margin setting is in dp. It is converted to pixels once and used on all four sides
        // of both columns.
        int margin = ColorUtils.dp(settings.margin.getValue());
        for (TextView column : new TextView[]{textView, secondColumnView}) {
            column.setTextColor(Color.parseColor(colors.getTextColor()));
            // The font size is set in sp, so it scales with the system font size.
            column.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.fontSize.getValue());
            column.setTypeface(settings.fontType.getTypeface());
            // Line spacing is a percentage used as a multiplier: a value of 150 gives 1.5 times
            // the normal spacing, with nothing added.
            column.setLineSpacing(0, settings.lineSpacing.getValue() / 100f);
            column.setPadding(margin, margin, margin, margin);
            // DEFAULT alignment leaves gravity unset. Every other alignment, including justify,
            // starts lines at the start edge.
            column.setGravity(settings.alignment == TextAlignment.DEFAULT ? Gravity.NO_GRAVITY : Gravity.START);
            // Only JUSTIFY stretches the spaces between words; setJustificationMode needs API
            // level 26 or higher.
            column.setJustificationMode(settings.alignment == TextAlignment.JUSTIFY
                    ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        // The chapter is split again because the settings may have changed the column mode.
        layoutColumns(settings.columnMode);
        ttsPlayer.setReaderTheme(colors);
        // Only an item already placed in the container, as showPdf does, gets the theme; the two
        // nulls are passed as they are.
        if (containerReaderView.getItem() != null) containerReaderView.getItem().applyTheme(readingTheme, null, null);
        for (androidx.fragment.app.Fragment page : getSupportFragmentManager().getFragments()) {
            // refreshViews is called only on settings pages whose views exist.
            if (page.getView() == null) continue;
            if (page instanceof ReaderSettingsThemeViewFragment) ((ReaderSettingsThemeViewFragment) page).refreshViews();
            if (page instanceof ReaderSettingsTextViewFragment) ((ReaderSettingsTextViewFragment) page).refreshViews();
        }
    }

    private void togglePanel(View panel) {
        // The target panel's state is read before both panels are hidden. So clicking an open
        // panel closes it, clicking the other panel swaps them, and at most one is ever open.
        boolean show = panel.getVisibility() != View.VISIBLE;
        tocPanel.setVisibility(View.GONE);
        settingsPanel.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The read-aloud text of the chapter shown. */
    public String getChapterText() {
        // Returns empty while the presenter has no renderer.
        return presenter.getRenderer() == null ? "" : presenter.getRenderer().getText();
    }

    @Override
    public void pause() {
        // the page stays where reading aloud paused
    }

    @Override
    public void stop() {
        // the page stays where reading aloud stopped
    }

    /** Reading aloud reached the chapter's end: it goes on with the next chapter, or closes at the book's end. */
    @Override
    public void onPlaybackFinished() {
        // Keeps the finished chapter's href. If the renderer still shows it after nextChapter, the
        // player hides; otherwise the player is readied and started again.
        String finished = presenter.getRenderer().getCurrentHref();
        nextChapter();
        if (presenter.getRenderer().getCurrentHref().equals(finished)) {
            ttsPlayer.hide();
        } else {
            ttsPlayer.onTtsReady();
            ttsPlayer.getPresenter().start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause saves the progress of the container's item; nothing is saved when the
        // container has no item.
        if (containerReaderView.getItem() != null) containerReaderView.getItem().saveProgress();
    }

    @Override
    protected void onDestroy() {
        // The book is closed before the superclass tears the activity down.
        presenter.closeBook();
        super.onDestroy();
    }
}
