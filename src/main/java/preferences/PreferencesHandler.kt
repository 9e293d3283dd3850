package preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import reminderdata.Reminder
import response.ConfigurationResponse
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
class PreferencesHandler(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("velvitro_preferences", Context.MODE_PRIVATE)

    var language: String
        get() = preferences.getString("language", null) ?: java.util.Locale.getDefault().language
        set(value) = putString("language", value)

    /** Whether the screens keep the display on. */
    var isKeepScreenOn: Boolean
        get() = preferences.getBoolean("keepScreenOn", false)
        set(value) = preferences.edit().putBoolean("keepScreenOn", value).apply()

    fun isHighContrastEnabled(): Boolean = preferences.getBoolean("highContrast", false)

    fun setHighContrastEnabled(enabled: Boolean) = preferences.edit().putBoolean("highContrast", enabled).apply()

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getPatronId(): String = getString("patronId") ?: ""

    fun setPatronId(patronId: String) = putString("patronId", patronId)

    /** The token pair of the last login, kept as JSON under "refreshToken"; null before any login. */
    fun getRefreshToken(): LoginOtk? = getString("refreshToken")?.let { Gson().fromJson(it, LoginOtk::class.java) }

    /** The library the patron signed in to, kept as JSON under "library"; null before one is chosen. */
    fun getLibrary(): ClientLibrary? = getString("library")?.let { Gson().fromJson(it, ClientLibrary::class.java) }

    /** Keeps the token pair of a login as JSON under "refreshToken". */
    fun setRefreshToken(loginOtk: LoginOtk) = putString("refreshToken", Gson().toJson(loginOtk))

    fun setLibrary(library: ClientLibrary) = putString("library", Gson().toJson(library))

    /** Keeps the server's configuration as JSON under "configuration". */
    fun saveConfiguration(config: ConfigurationResponse) = putString("configuration", Gson().toJson(config))

    /** The patron's reminders, kept as JSON under "reminders". */
    fun getReminders(): List<Reminder> = getString("reminders")?.let { Gson().fromJson(it, Array<Reminder>::class.java).toList() } ?: emptyList()

    fun setReminders(reminders: List<Reminder>) = putString("reminders", Gson().toJson(reminders))
}
