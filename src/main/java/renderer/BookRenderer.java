package renderer;

import android.text.Html;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import books.Chapter;
import link.ReaderLink;
import repository.BookFile;
import repository.BookRepository;
import view.ReaderActivity;

/**
 * Shows a book in the reader: a fixed-layout book (a PDF) as pages in the reader's container, any
 * other as the text of one chapter at a time, read from the book file.
 */
public abstract class BookRenderer {

    protected final ReaderActivity view;
    private final boolean fixedLayout;
    private final BookRepository bookRepository = new BookRepository();
    private List<Chapter> chapters = new ArrayList<>();
    private ArrayList<ReaderLink> highlights = new ArrayList<>();
    private String currentHref = "";
    private String text = "";

    protected BookRenderer(ReaderActivity view, boolean fixedLayout) {
        this.view = view;
        this.fixedLayout = fixedLayout;
    }

    public boolean load(String path) {
        return path != null && loadFile(new File(path));
    }

    /** Opens the file and shows its first chapter; an unreadable file gets the view's open error. */
    public boolean loadFile(File file) {
        try {
            if (fixedLayout) {
                if (!file.isFile()) throw new IOException(file.getName());
                chapters = Collections.singletonList(new Chapter(file.getName(), file.getName(), file.getName()));
                currentHref = file.getName();
                view.showPdf(file);
                return true;
            }
            BookFile book = bookRepository.openBook(view.getPresenter().getBookId(), file);
            chapters = book.getChapters();
            if (chapters.isEmpty()) throw new IOException(file.getName());
            showChapter(book.readChapter(chapters.get(0).getId()), chapters.get(0).getHref());
            return true;
        } catch (IOException e) {
            view.showError("");
            return false;
        }
    }

    /** Shows the chapter's XHTML as text. */
    public void showChapter(String content, String href) {
        int body = content.indexOf("<body");
        String html = body < 0 ? content : content.substring(content.indexOf('>', body) + 1);
        CharSequence shown = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        currentHref = href;
        text = shown.toString().trim();
        display(shown);
    }

    protected abstract void display(CharSequence chapterText);

    public List<Chapter> getChapters() {
        return chapters;
    }

    public String getCurrentHref() {
        return currentHref;
    }

    /** The plain text of the chapter shown. */
    public String getText() {
        return text;
    }

    public ArrayList<ReaderLink> getHighlights() {
        return highlights;
    }

    public void setHighlights(ArrayList<ReaderLink> highlights) {
        this.highlights = highlights;
    }
}
