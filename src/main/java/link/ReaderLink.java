package link;

/** A link in a book: the address it points to. */
public class ReaderLink {

    private final String url;

    public ReaderLink(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
