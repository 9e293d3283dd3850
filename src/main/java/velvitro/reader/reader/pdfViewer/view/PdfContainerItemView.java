/*
 * Hosts one PDF document as a reader item inside the container reader and maps reader commands
 * onto the PDF viewer. attachContainer must run first, because it creates the presenter and gives
 * the viewer its container; most methods dereference one of these. The viewer reports load,
 * render, page and scroll events back here through the listeners registered in configureDocument.
 * These are turned into presenter calls such as progress, snapshots and chapter changes. Paging
 * past the first or last page moves to the neighboring chapter, both from button commands and from
 * a repeated scroll at either end.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.velvitro.bibliotheek.R;

import view.ReaderActivity;

import ik.ReaderItem;

import java.io.File;
import java.util.List;

import kl.SelectionInfo;

import ok.Note;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import theme.ReadingTheme;

import link.ReaderLink;

import sj.TocEntry;

import uk.PdfPresenter;

import wk.ThemeAware;

public class PdfContainerItemView
        extends ConstraintLayout
        implements ReaderItem, ThemeAware, OnPageChangeListener, OnPageScrollListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, ScrollHandle, OnRenderListener {

    @BindView(R.id.pdfView)
    PdfReaderViewer mPdfReaderViewer;
    /**
     * Set on load so that the first page change after a document loads is reported even while
     * scrolling is still possible.
     */
    private boolean reportNextPageChange = false;
    private ReadingTheme readingTheme = null;
    /**
     * Set through setPageNum. It is compared with 1 and with the page count, so it is treated as
     * 1-based.
     */
    private int pageNum = -1;
    /**
     * A value of -1 means no scroll position has been recorded yet. Page moves reset it, so a
     * stale position cannot count as the repeat that triggers a chapter change.
     */
    private float lastScrollPosition = -1;
    /**
     * Set when the scroll handle layout is torn down. The next setPageNum then tells the container
     * that the content is ready again.
     */
    private boolean pendingReload;
    private long lastScrollTime;
    private PdfPresenter pdfPresenter;

    private ContainerReaderView containerReaderView;
    View itemView;

    public PdfContainerItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the view is not added to this layout. Hosts get it through
        // getItemView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_pdf_viewer, null, false);
        this.itemView = view;
        ButterKnife.bind(this, view);
        setupViews();
        mPdfReaderViewer.setLongClickable(false);
        mPdfReaderViewer.setOnLongClickListener(PdfContainerItemView::consumeLongClick);
    }

    @Override
    public void onNextPage() {
        // Pages are 0-based here. With 10 pages, pages 0 to 8 advance, and on page 9 the reader
        // moves to the next chapter.
        if (mPdfReaderViewer.getCurrentPage() < mPdfReaderViewer.getPageCount() - 1) {
            lastScrollPosition = -1;
            mPdfReaderViewer.advancePage();
        } else {
            pdfPresenter.goToNextChapter();
        }
    }

    @Override
    public void openUrl(String uri, String fileUrl) {
        // An empty file URL is ignored. The uri argument is not used.
        if (!fileUrl.isEmpty()) {
            pdfPresenter.openLink(fileUrl);
        }
    }

    @Override
    public void onSearchQuery(String query) {
    }

    @Override
    public void onReload() {
        pdfPresenter.reload();
    }

    @Override
    public void onTocLoaded(List<TocEntry> entries) {
    }

    @Override
    public void jumpToPage(long page) {
        mPdfReaderViewer.jumpTo((int) page, false);
    }

    @Override
    public void onZoom(double zoom) {
        // not interested
    }

    @Override
    public void onProgressChanged(double progress) {
        pdfPresenter.setProgress(progress);
    }

    @Override
    public void applyTheme(ReadingTheme theme, String fontLink, String fontName) {
        setReadingTheme(theme);
    }

    @Override
    public void onPageTurnEnd() {
        // not used
    }

    @Override
    public void setupViews() {
        // not used
    }

    @Override
    public void destroyLayout() {
        pendingReload = true;
        lastScrollPosition = -1;
    }

    @Override
    public PDFView.Configurator configureDocument(File fileToLoad) {
        // The later onRender(this) takes the place of the viewer's own render listener set in
        // configureFromFile, so initial render callbacks arrive in this class.
        return mPdfReaderViewer.configureFromFile(fileToLoad)
                .onLoad(this)
                .scrollHandle(this)
                .onPageChange(this)
                .onPageScroll(this)
                .onPageError(this)
                .onRender(this)
                .onError(this);
    }

    @Override
    public void setupLayout(PDFView renderer) {
        // not used
    }

    @Override
    public void onDismiss() {
        // not used
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        // not used
    }

    @Override
    public void attachContainer(ReaderActivity readerActivity, ContainerReaderView containerReaderView) {
        this.containerReaderView = containerReaderView;
        // Created here and not in the constructor. Calls that reach pdfPresenter before this
        // method runs throw NullPointerException.
        pdfPresenter = new PdfPresenter(this.containerReaderView, readerActivity.getBookInfo(), readerActivity.getContext());
        mPdfReaderViewer.setContainerReaderView(this.containerReaderView);
    }

    @Override
    public void show() {

    }

    @Override
    public void hideDelayed() {

    }

    @Override
    public void hide() {

    }

    @Override
    public boolean shown() {
        return false;
    }

    @Override
    public void onMediaEnd() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSpeechDone() {
        // not used here
    }

    @Override
    public void resumeReading() {
        if (mPdfReaderViewer != null)
            pdfPresenter.resumeReading();
    }

    @Override
    public void onAudioStart() {
    }

    @Override
    public void onAudioStop() {
    }

    @Override
    public void onDetached() {
        // not used
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onPreviousPage() {
        // Mirrors onNextPage: on page 0 the reader goes to the previous chapter.
        if (mPdfReaderViewer.getCurrentPage() > 0) {
            lastScrollPosition = -1;
            mPdfReaderViewer.retreatPage();
        } else
            pdfPresenter.goToPreviousChapter();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBookmarkRequested() {
        pdfPresenter.addBookmark();
    }

    @Override
    public void onNoteAdded(String noteContent) {
    }

    @Override
    public void onDictionaryLookup(Note note, String content) {
    }

    @Override
    public void onSelectionAdded(String text, int page) {
        // not required here
    }

    @Override
    public void onHighlight(String text, Note note) {
    }

    @Override
    public void getSelectedText(ValueCallback<String> callback) {
    }

    @Override
    public void showDocumentInfo() {
        pdfPresenter.showDocumentInfo();
    }

    @Override
    public void onBookmarkAdded(String url, String href) {
    }

    @Override
    public SelectionInfo getSelectionInfo() {
        return null;
    }

    @Override
    public void onLinkSelected(ReaderLink link) {
        if (link != null) {
            pdfPresenter.openLink(link.getUrl());
        }
    }

    @Override
    public void onNavigationDismissed() {
    }

    @Override
    public void onTocDismissed() {
    }

    @Override
    public void saveProgress() {
        pdfPresenter.saveProgress();
    }

    @Override
    public void loadComplete(int nbPages) {
        reportNextPageChange = true;
        // The navigation panel is filled only after loading, since the presenter derives its items
        // from the loaded document.
        containerReaderView.getNavigationPanel().setItems(pdfPresenter.getNavigationItems());
        pdfPresenter.onDocumentLoaded(mPdfReaderViewer.getDocumentMeta());
    }

    @Override
    public void onInitiallyRendered(int nbPages) {
        // The snapshot is taken one second after the first render, not at once. The Handler is
        // bound to the looper of the thread this runs on.
        new Handler().postDelayed(this::sendPageSnapshot, 1000);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Outside the first change after a load, a page change is reported only once the viewer
        // has reached a scroll end.
        if (reportNextPageChange || !mPdfReaderViewer.canScrollFurther()) {
            reportNextPageChange = false;
            pdfPresenter.onPageChanged(page, mPdfReaderViewer.getPageCount());
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        if (pendingReload) {
            containerReaderView.onContentReady();
            pendingReload = false;
        }
    }

    @Override
    public void setReadingTheme(ReadingTheme readingTheme) {
        // A theme is applied only when its name differs, ignoring case, from the current one. If
        // this runs before attachContainer, the theme is stored but not passed to the presenter.
        if (this.readingTheme == null || !readingTheme.getName().equalsIgnoreCase(this.readingTheme.getName())) {
            this.readingTheme = readingTheme;
            if (pdfPresenter != null)
                pdfPresenter.setReadingTheme(readingTheme);
        }
    }

    @Override
    public void setScroll(float position) {
        long timeMillis = System.currentTimeMillis();
        // Calls less than 100 ms after the last accepted one are dropped, so a burst of scroll
        // events counts once.
        if (lastScrollTime + 100 < timeMillis) {
            lastScrollTime = System.currentTimeMillis();
            // Two accepted calls with the same position mean the user scrolled again at a
            // boundary. For example, on page 1 with position 0 twice, the reader goes to the
            // previous chapter, and on the last page with position 1 twice, to the next one.
            if (lastScrollPosition == position) {
                lastScrollPosition = -1;
                if (pageNum == 1 && position == 0)
                    pdfPresenter.goToPreviousChapter();
                else if (pageNum == mPdfReaderViewer.getPageCount() && position == 1)
                    pdfPresenter.goToNextChapter();
            } else
                lastScrollPosition = position;
        }
    }

    private static boolean consumeLongClick(View v) {
        // Returning true marks the long click as handled, so it ends here.
        return true; // consume the event
    }

    private void goToPreviousPage() {
        mPdfReaderViewer.retreatPage();
    }

    private void goToNextPage() {
        mPdfReaderViewer.advancePage();
    }

    private void sendPageSnapshot() {
        // The bitmap holds the whole viewer area as drawn at that moment, not a separately
        // rendered page.
        Bitmap snapshot = mPdfReaderViewer.getCurrentPageBitmap();
        pdfPresenter.setPageSnapshot(snapshot);
    }

    @Override
    public void onLayoutRefresh() {
    }

    @Override
    public void onError(Throwable t) {
        containerReaderView.showError(t.getLocalizedMessage());
    }

    @Override
    public void scheduleNextPage() {
        // Posted to the viewer's queue so that the page change runs on the UI thread after the
        // current event.
        mPdfReaderViewer.post(this::goToNextPage);
    }

    @Override
    public void schedulePreviousPage() {
        mPdfReaderViewer.post(this::goToPreviousPage);
    }
}
