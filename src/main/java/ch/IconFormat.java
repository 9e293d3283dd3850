package ch;

import com.velvitro.bibliotheek.R;

import velvitro.reader.base.view.App;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The kind of a record's formats, read from their names joined by spaces (such as " EPUB PDF"),
 * with the icon that shows it.
 */
public class IconFormat {

    private static final List<String> EBOOK = Arrays.asList("EPUB", "PDF");
    private static final List<String> AUDIO = Arrays.asList("MP3", "AUDIO");
    private static final List<String> VIDEO = Arrays.asList("MP4", "VIDEO");
    private static final List<String> EXTERNAL = Arrays.asList("URL", "WEB");
    private static final List<String> READER = Arrays.asList("HTML");

    private final List<String> names;

    public IconFormat(String format) {
        String trimmed = format == null ? "" : format.trim().toUpperCase(Locale.ROOT);
        names = Arrays.asList(trimmed.split("\\s+"));
    }

    private boolean hasAny(List<String> kind) {
        for (String name : names) {
            if (kind.contains(name)) return true;
        }
        return false;
    }

    public boolean isEbook() {
        return hasAny(EBOOK);
    }

    public boolean isAudio() {
        return hasAny(AUDIO);
    }

    /** The app's audio records are audiobooks. */
    public boolean isAudiobook() {
        return isAudio();
    }

    public boolean isVideo() {
        return hasAny(VIDEO);
    }

    /** EPUB progress is kept by chapter, other formats by page. */
    public boolean isChapterBased() {
        return names.contains("EPUB");
    }

    public boolean isDownloadable() {
        return isEbook() || isAudio() || isVideo();
    }

    /** Audio and video play from the server without a download. */
    public boolean isStreamable() {
        return isAudio() || isVideo();
    }

    /** A file the patron brought to the device rather than a library format. */
    public boolean isLocal() {
        return names.contains("LOCAL");
    }

    /** The format's icon, or 0 for a format without one. */
    public int getIconResource() {
        if (isAudio()) return R.drawable.ic_format_audio;
        if (isVideo()) return R.drawable.ic_format_video;
        if (isEbook()) return R.drawable.ic_format_ebook;
        return 0;
    }

    /** The format names, such as "EPUB PDF". */
    public String getDescription() {
        return String.join(" ", names);
    }

    /** Content on another site, opened at its link. */
    public boolean isExternal() {
        return hasAny(EXTERNAL);
    }

    /** Content read in the app's reader straight from its URL. */
    public boolean isReaderContent() {
        return hasAny(READER);
    }

    /** The share text's template, with {cliente}, {titulo} and {autor} to fill. */
    public String getShareMessage() {
        return App.getStringResource(isAudio() ? R.string.SHARE_AUDIO_SOCIAL_NETWORKS : R.string.SHARE_BOOK_SOCIAL_NETWORKS);
    }
}
