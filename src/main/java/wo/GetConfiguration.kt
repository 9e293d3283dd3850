package wo

import com.google.gson.Gson
import kf.UserConfiguration
import preferences.PreferencesHandler
import response.ConfigurationResponse

/** The library's configuration as last fetched from the server; null before any fetch. */
class GetConfiguration(private val preferences: PreferencesHandler) {
    operator fun invoke(): UserConfiguration? = preferences.getString("configuration")
        ?.let { Gson().fromJson(it, ConfigurationResponse::class.java) }
        ?.let { UserConfiguration(it.returnLoansEnabled) }
}
