/*
 * Opens the zip once to read META-INF/container.xml and then the package file it names. From these
 * it builds the chapter list in spine order, with each chapter's title taken from its <title>
 * element, and records each chapter id's full zip entry path. readChapter later reopens the zip
 * and reads one of those entries, so the file must still be at its path. read copies an entry into
 * a UTF-8 string, and parse hands that string to a namespace-aware DOM parser.
 */
package repository;

import books.Chapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An e-book file (EPUB): META-INF/container.xml names the package file, whose spine lists the
 * chapters (XHTML entries of the zip) in reading order.
 */
public class BookFile {

    /**
     * Non-greedy matching with DOTALL lets a title span lines and stop at the first closing tag;
     * for example, "<title> One </title>" yields "One" once trimmed.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    private final File file;
    private final List<Chapter> chapters = new ArrayList<>();
    /**
     * Maps a chapter id to its entry path including the package folder, which is what readChapter
     * needs to find the entry.
     */
    private final Map<String, String> entries = new HashMap<>();

    public BookFile(File file) throws IOException {
        this.file = file;
        try (ZipFile zip = new ZipFile(file)) {
            // Without a rootfile element, item(0) is null and getAttribute throws; the catch below
            // turns that into an IOException naming the file.
            Element rootFile = (Element) parse(zip, "META-INF/container.xml").getElementsByTagName("rootfile").item(0);
            String opfPath = rootFile.getAttribute("full-path");
            // Manifest hrefs are relative to the package file's folder: "OEBPS/content.opf" gives
            // "OEBPS/", and "content.opf" gives "".
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            Document opf = parse(zip, opfPath);
            Map<String, String> manifest = new HashMap<>();
            // The "*" namespace matches item elements whatever namespace the package declares;
            // this works only because parse enables namespace awareness.
            NodeList items = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                // If two items share an id, the later href replaces the earlier one.
                manifest.put(item.getAttribute("id"), item.getAttribute("href"));
            }
            NodeList spine = opf.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < spine.getLength(); i++) {
                String id = ((Element) spine.item(i)).getAttribute("idref");
                // An idref with no manifest item gives a null href, so the path ends in "null" and
                // read reports that entry as missing.
                String href = manifest.get(id);
                String entry = base + href;
                // Each chapter's whole text is read here only to find its title; the text itself
                // is not kept.
                Matcher title = TITLE.matcher(read(zip, entry));
                chapters.add(new Chapter(id, title.find() ? title.group(1).trim() : href, href));
                entries.put(id, entry);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Not a readable e-book: " + file.getName(), e);
        }
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /** The chapter's XHTML, read from the file. */
    public String readChapter(String chapterId) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            return read(zip, entries.get(chapterId));
        }
    }

    private static Document parse(ZipFile zip, String name) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(read(zip, name).getBytes(StandardCharsets.UTF_8)));
    }

    private static String read(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) throw new IOException("Missing " + name);
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the entry in 8192-byte chunks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decodes every entry as UTF-8, whatever encoding its XML declares.
            return out.toString("UTF-8");
        }
    }
}
