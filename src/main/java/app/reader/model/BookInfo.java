/*
 * Mutable holder for what the reader shows about a book: its titles, author, path, page position
 * and two flags. copy returns a new instance with every field copied, so later setter calls on
 * either object leave the other unchanged; the strings themselves are shared, which is harmless
 * because they are immutable.
 */
package app.reader.model;

public class BookInfo {

    /**
     * The fields other than chapterTitle are package-private, so classes in this package can read
     * and write them without the accessors.
     */
    String bookTitle;

    String subtitle;

    private String chapterTitle;

    String author;

    String path;

    boolean downloaded;

    boolean locked;

    int currentPage;

    int totalPages;

    int pageOffset;

    /**
     * Copies all ten fields, including the two flags and the private chapterTitle; a field added
     * to the class must also be added here, or copies will drop it.
     */
    public BookInfo copy() {

        final BookInfo copy = new BookInfo();

        copy.bookTitle = this.bookTitle;
        copy.subtitle = this.subtitle;
        copy.chapterTitle = this.chapterTitle;
        copy.author = this.author;
        copy.path = this.path;
        copy.currentPage = this.currentPage;
        copy.totalPages = this.totalPages;
        copy.pageOffset = this.pageOffset;
        copy.downloaded = this.downloaded;
        copy.locked = this.locked;

        return copy;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getChapterTitle() {
        return this.chapterTitle;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public String getPath() {
        return this.path;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

}
