package wo

import com.google.gson.Gson
import kf.UserConfiguration
import mapper.asAbsEntity
import preferences.PreferencesHandler
import response.ConfigurationResponse

/** The library's configuration as last saved from the server; null before any was fetched. */
class GetConfiguration(private val preferences: PreferencesHandler) {

    fun execute(): UserConfiguration? = preferences.getString("configuration")
        ?.let { Gson().fromJson(it, ConfigurationResponse::class.java).asAbsEntity() }
}
