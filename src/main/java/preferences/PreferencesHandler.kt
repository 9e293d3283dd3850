package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
class PreferencesHandler(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("velvitro_preferences", Context.MODE_PRIVATE)

    var language: String
        get() = preferences.getString("language", null) ?: java.util.Locale.getDefault().language
        set(value) = putString("language", value)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getPatronId(): String = getString("patronId") ?: ""

    fun setPatronId(patronId: String) = putString("patronId", patronId)
}
