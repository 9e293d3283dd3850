/*
 * Stand-in for pdfium's PdfiumCore, whose native library does not load on the JVM. It reads the
 * page count, the page sizes (MediaBox, in points) and the title and author from the PDF file
 * itself (uncompressed objects), and renders each page as a plain white page with a grey edge.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /**
     * The context is not used here. pdfium-android's PdfiumCore reads the display density from it,
     * and its getPageSize gives pixels at that density. This stub's sizes stay in PDF points.
     */
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return newDocument(out.toByteArray(), password);
        }
    }

    /**
     * The password is never read, so no encrypted file is refused here. The library throws when a
     * protected PDF's password is wrong.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("Not a PDF file");
        Size inherited = new Size(612, 792);
        List<String> pages = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            if (PAGE.matcher(body).find()) pages.add(body);
            else if (PAGES.matcher(body).find() && mediaBox(body) != null) inherited = mediaBox(body);
        }
        if (pages.isEmpty()) throw new IOException("No pages");
        List<Size> sizes = new ArrayList<>();
        for (String page : pages) sizes.add(mediaBox(page) != null ? mediaBox(page) : inherited);
        return new PdfDocument(sizes, new PdfDocument.Meta(info(text, "Title"), info(text, "Author")));
    }

    private static Size mediaBox(String body) {
        Matcher box = MEDIA_BOX.matcher(body);
        if (!box.find()) return null;
        float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
        float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
        return new Size(Math.round(width), Math.round(height));
    }

    private static String info(String text, String key) {
        Matcher value = Pattern.compile("/" + key + "\\s*\\(([^)]*)\\)").matcher(text);
        return value.find() ? value.group(1) : "";
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return doc.pageSizes.get(index);
    }

    /**
     * Returns the index itself and loads nothing, where the library returns a handle to a natively
     * opened page.
     */
    public long openPage(PdfDocument doc, int index) {
        return index;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
        Paint edge = new Paint();
        edge.setColor(Color.GRAY);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(4);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, edge);
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        Size page = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / (float) page.getWidth();
        float scaleY = sizeY / (float) page.getHeight();
        return new RectF(startX + coords.left * scaleX, startY + (page.getHeight() - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (page.getHeight() - coords.bottom) * scaleY);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument doc) {
    }
}
