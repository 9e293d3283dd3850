package json;

import com.google.gson.Gson;

/** Writes objects as JSON text. */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
