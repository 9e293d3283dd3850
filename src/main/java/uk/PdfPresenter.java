/*
 * Connects a PDF viewer item to the book's BookInfo, the reader activity and a private
 * "reader_progress" preferences file. Each page change updates BookInfo and stores the current
 * page under the book's file path. When the page count changes, it also rebuilds the navigation
 * list, which has one entry per page. A loaded document jumps back to the stored page. Chapter
 * moves and links go to the context, which must be a ReaderActivity.
 */
package uk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.shockwave.pdfium.PdfDocument;
import com.velvitro.bibliotheek.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.reader.model.BookInfo;
import sj.TocEntry;
import theme.ReadingTheme;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import view.ReaderActivity;

/**
 * The PDF item's logic: its pages and progress (kept per book file), chapter changes at its ends
 * and links, through the reader activity.
 */
public class PdfPresenter {

    private final ContainerReaderView containerReaderView;
    private final BookInfo bookInfo;
    private final Context context;
    private final SharedPreferences progressStore;
    private Bitmap pageSnapshot;

    public PdfPresenter(ContainerReaderView containerReaderView, BookInfo bookInfo, Context context) {
        this.containerReaderView = containerReaderView;
        this.bookInfo = bookInfo;
        this.context = context;
        this.progressStore = context.getSharedPreferences("reader_progress", Context.MODE_PRIVATE);
    }

    /**
     * Casts the context. A Context that is not a ReaderActivity throws ClassCastException here and
     * in the next two methods.
     */
    public void goToNextChapter() {
        ((ReaderActivity) context).nextChapter();
    }

    public void goToPreviousChapter() {
        ((ReaderActivity) context).previousChapter();
    }

    public void openLink(String url) {
        ((ReaderActivity) context).getPresenter().openLink(url);
    }

    public void reload() {
        containerReaderView.getItem().configureDocument(new File(bookInfo.getPath())).load();
    }

    public void setProgress(double progress) {
        // Maps a 0..1 fraction to a zero-based page. With 11 pages, 0.5 gives round(0.5 × 10) = 5;
        // with no pages, the result is always 0.
        bookInfo.setCurrentPage((int) Math.round(progress * Math.max(bookInfo.getTotalPages() - 1, 0)));
    }

    /** Opens the page where reading of this file last stopped, after the viewer's own first page. */
    public void resumeReading() {
        int page = progressStore.getInt(bookInfo.getPath(), 0);
        containerReaderView.post(() -> containerReaderView.getItem().jumpToPage(page));
    }

    public void addBookmark() {
        String key = bookInfo.getPath() + "#bookmarks";
        // Each file has one bookmark string in which every page is followed by a comma. Pages 3
        // then 7 give "3,7,", and duplicates are kept.
        progressStore.edit().putString(key, progressStore.getString(key, "") + bookInfo.getCurrentPage() + ",").apply();
    }

    public void showDocumentInfo() {
        new AlertDialog.Builder(context)
                .setTitle(bookInfo.getBookTitle())
                .setMessage(context.getString(R.string.reader_document_info, bookInfo.getAuthor(), bookInfo.getTotalPages()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void saveProgress() {
        progressStore.edit().putInt(bookInfo.getPath(), bookInfo.getCurrentPage()).apply();
    }

    /** One entry a page; empty until the first page change gives the page count. */
    public List<TocEntry> getNavigationItems() {
        List<TocEntry> items = new ArrayList<>();
        for (int page = 0; page < bookInfo.getTotalPages(); page++) {
            items.add(new TocEntry(context.getString(R.string.reader_page, page + 1), page));
        }
        return items;
    }

    public void onDocumentLoaded(PdfDocument.Meta meta) {
        // Keeps the current author when the metadata is null or its author is empty.
        if (meta != null && !meta.getAuthor().isEmpty()) bookInfo.setAuthor(meta.getAuthor());
        resumeReading();
    }

    public void onPageChanged(int page, int pageCount) {
        bookInfo.setCurrentPage(page);
        // Rebuilding only when the count changes avoids recreating the navigation list on every
        // page turn.
        if (bookInfo.getTotalPages() != pageCount) {
            bookInfo.setTotalPages(pageCount);
            containerReaderView.getNavigationPanel().setItems(getNavigationItems());
        }
        saveProgress();
    }

    public void setReadingTheme(ReadingTheme readingTheme) {
        // Only the background colour of the settings' theme is applied, to the whole container.
        containerReaderView.setBackgroundColor(Color.parseColor(readingTheme.getSettings().theme.getBackgroundColor()));
    }

    public void setPageSnapshot(Bitmap snapshot) {
        this.pageSnapshot = snapshot;
    }
}
