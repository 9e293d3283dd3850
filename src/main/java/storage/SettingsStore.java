/*
 * Saves and loads each book's ReaderSettings as Gson JSON in the private "reader_settings"
 * preferences, one entry per book id. An id with no entry gives fresh default settings.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import preferences.ReaderSettings;
import velvitro.reader.base.view.App;

/** Keeps each book's reader settings, as JSON under the book's id. */
public class SettingsStore {

    private final SharedPreferences preferences =
            App.getAppContext().getSharedPreferences("reader_settings", Context.MODE_PRIVATE);

    private final Gson gson = new Gson();

    public ReaderSettings load(String bookId) {
        String json = preferences.getString(bookId, null);
        ReaderSettings settings = json == null ? new ReaderSettings() : gson.fromJson(json, ReaderSettings.class);
        // Set even on parsed JSON, so a later save always writes under the id that was loaded.
        settings.bookId = bookId;
        return settings;
    }

    public void save(ReaderSettings settings) {
        preferences.edit().putString(settings.bookId, gson.toJson(settings)).apply();
    }
}
