package books;

import app.reader.model.ChapterEntry;

/** A chapter of a book: its id in the book file, with its title and href. */
public class Chapter extends ChapterEntry {

    private final String id;

    public Chapter(String id, String title, String href) {
        this.id = id;
        setTitle(title);
        setHref(href);
    }

    public String getId() {
        return id;
    }
}
