/*
 * Stand-in for pdfium's PdfDocument (the pdfium-android library's native renderer does not load on
 * the JVM): the page sizes and the title and author read from the PDF file by PdfiumCore.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.shockwave.pdfium.util.Size;

import java.util.List;

public class PdfDocument {

    final List<Size> pageSizes;
    final Meta meta;

    PdfDocument(List<Size> pageSizes, Meta meta) {
        this.pageSizes = pageSizes;
        this.meta = meta;
    }

    public static class Meta {
        final String title;
        final String author;

        Meta(String title, String author) {
            this.title = title;
            this.author = author;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }
    }

    /** A table of contents entry; the stand-in reads none. */
    public static class Bookmark {
    }

    /** A link on a page; the stand-in reads none. */
    public static class Link {
        public RectF getBounds() {
            return new RectF();
        }

        public Integer getDestPageIdx() {
            return null;
        }

        public String getUri() {
            return null;
        }
    }
}
