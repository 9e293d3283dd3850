package sj;

/** An entry of a document's navigation: its title and the page it opens. */
public class TocEntry {

    private final String title;
    private final int page;

    public TocEntry(String title, int page) {
        this.title = title;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public String toString() {
        return title;
    }
}
