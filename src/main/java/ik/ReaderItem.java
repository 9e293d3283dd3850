/*
 * Sets out what the reader screen expects of one displayed document. The ReaderActivity and its
 * ContainerReaderView are handed to an item through attachContainer, and the screen forwards page
 * turns, search, table of contents, zoom, theme, audio and speech, selection, note, highlight and
 * bookmark events to it. The item in turn supplies its own view, its selection state and, for PDF
 * files, a PDFView configurator.
 */
package ik;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.List;

import kl.SelectionInfo;
import link.ReaderLink;
import ok.Note;
import sj.TocEntry;
import theme.ReadingTheme;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import view.ReaderActivity;

/** A document shown in the reader's container, and the reader's events it takes. */
public interface ReaderItem {
    void onNextPage();

    void onPreviousPage();

    void openUrl(String uri, String fileUrl);

    void onSearchQuery(String query);

    void onReload();

    void onTocLoaded(List<TocEntry> entries);

    void jumpToPage(long page);

    void onZoom(double zoom);

    void onProgressChanged(double progress);

    void applyTheme(ReadingTheme theme, String fontLink, String fontName);

    void onPageTurnEnd();

    void setupViews();

    /**
     * Returns a PDFView configurator for the given file, which the caller can adjust further
     * before loading it.
     */
    PDFView.Configurator configureDocument(File fileToLoad);

    void onDismiss();

    void setGestureDetector(GestureDetector gestureDetector);

    void attachContainer(ReaderActivity readerActivity, ContainerReaderView containerReaderView);

    void onMediaEnd();

    void onPause();

    void onSpeechDone();

    void resumeReading();

    void onAudioStart();

    void onAudioStop();

    void onDetached();

    void onSelectionCleared();

    View getItemView();

    void onBookmarkRequested();

    void onNoteAdded(String noteContent);

    void onDictionaryLookup(Note note, String content);

    void onSelectionAdded(String text, int page);

    void onHighlight(String text, Note note);

    /**
     * The selected text comes back through a WebView ValueCallback instead of as a return value,
     * so it may arrive later.
     */
    void getSelectedText(ValueCallback<String> callback);

    void showDocumentInfo();

    void onBookmarkAdded(String url, String href);

    SelectionInfo getSelectionInfo();

    void onLinkSelected(ReaderLink link);

    void onNavigationDismissed();

    void onTocDismissed();

    void saveProgress();

    void onLayoutRefresh();

    void scheduleNextPage();

    void schedulePreviousPage();
}
