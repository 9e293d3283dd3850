package utils;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColorUtils {

    /** The URI's query parameters by name, in their order; a repeated name keeps its first value. */
    public static Map<String, String> splitQuery(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
