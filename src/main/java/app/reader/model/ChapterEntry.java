/*
 * Plain pair of a chapter title and its href, set and read through accessors without any checks.
 */
package app.reader.model;

public class ChapterEntry {

    private String title;

    private String href;

    public String getTitle() {
        return this.title;
    }

    public String getHref() {
        return href;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHref(String href) {
        this.href = href;
    }

}
