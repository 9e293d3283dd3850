package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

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

    /** A tablet is a screen of at least 600dp on its shorter side. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** A device is taken as rooted when an su binary or the Superuser app is present. */
    public static boolean isRootedDevice() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** The query parameters of a URI, in order. */
    public static Map<String, String> splitQuery(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
