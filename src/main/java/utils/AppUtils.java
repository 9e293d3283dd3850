package utils;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;

import androidx.core.text.HtmlCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velvitro.reader.base.view.App;

/**
 * The app's static helpers for views and values.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean isTablet(Context context) {
        return ColorUtils.isTablet(context);
    }

    /** A size in bytes as the screen shows it, such as "1.5 MB". */
    public static String formatSize(long bytes) {
        return Formatter.formatShortFileSize(App.getAppContext(), bytes);
    }

    /** Makes a text field read-only, or editable again with the given input type. */
    public static void setReadOnly(EditText editText, boolean readOnly, int inputType) {
        editText.setFocusable(!readOnly);
        editText.setFocusableInTouchMode(!readOnly);
        editText.setCursorVisible(!readOnly);
        editText.setInputType(inputType);
    }

    /** A date the server sends, such as "2026-01-28". */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + date, e);
        }
    }

    /** A text that may hold HTML, as plain text to show. */
    public static String toDisplayText(String text) {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
