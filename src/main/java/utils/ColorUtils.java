package utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvitro.bibliotheek.R;

import navigation.BrowserLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's static helpers for screens, devices and links.
 */
public final class ColorUtils {

    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/system/xbin/su",
            "/system/bin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private ColorUtils() {
    }

    /** Tells accessibility services that the screen in front finished loading. */
    public static void onLoadingFinished() {
        Activity activity = App.getCurrentActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().announceForAccessibility(activity.getString(R.string.LOADING_FINISHED));
        }
    }

    /** A tablet is a screen of at least 600dp on its shorter side. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        return isTablet(App.getAppContext());
    }

    /** A large screen is one of Android's large or xlarge size classes. */
    public static boolean isLargeScreen() {
        int size = App.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isDarkMode() {
        int night = App.getAppContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Density-independent pixels to pixels on this screen. */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                App.getAppContext().getResources().getDisplayMetrics()));
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /** The colour's RGB part as "#RRGGBB". */
    public static String toHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** The colour's alpha channel as a view alpha from 0 to 1. */
    public static float toAlpha(int color) {
        return ((color >>> 24) & 0xFF) / 255f;
    }

    /** A device is taken as rooted when an su binary or the Superuser app is present. */
    public static boolean isRootedDevice() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        return text == null || text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /** The reader's brightness control is hidden while the system sets the brightness itself. */
    public static boolean shouldHideBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /** The query parameters of a URI, in order. */
    public static Map<String, String> splitQuery(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** Opens the support page for the named library in the browser. */
    public static void openSupport(String libraryName) {
        new BrowserLauncher(Uri.parse(App.getStringResource(R.string.supportURL)).buildUpon()
                .appendQueryParameter("library", libraryName).build().toString()).open();
    }

    /** After a click the screen in front puts its keyboard away. */
    public static void afterClick() {
        Activity activity = App.getCurrentActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The string after the given prefix, in the given context's language when fromContext is set,
     * else in the language of the screen on top.
     */
    public static String getLocalizedString(String prefix, int id, Context context, boolean fromContext) {
        return prefix + (fromContext ? context.getString(id) : App.getLocalizedString(id));
    }

    /** The src URL of the first iframe in the markup, or the markup itself when it has none. */
    public static String extractIframeUrl(String html) {
        Matcher m = Pattern.compile("<iframe[^>]*\\ssrc=[\"']([^\"']+)[\"']").matcher(html);
        return m.find() ? m.group(1) : html;
    }

    /** A whole HTML page around a fragment, scaled to the device's width. */
    public static String wrapHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + body + "</body></html>";
    }

    /** The template with each {key} replaced by its value; keys without a value stay as they are. */
    public static String formatTemplate(String template, Map<String, String> values) {
        String text = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getValue() != null) text = text.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return text;
    }

    /** A byte count as the device shows file sizes ("1.5 MB"). */
    public static String formatFileSize(long bytes) {
        return AppUtils.formatSize(bytes);
    }
}
