package session

import kf.UserConfiguration
import preferences.PreferencesHandler
import wo.GetConfiguration

/**
 * The signed-in patron as the session keeps it: their name, as the patron info gave it at sign-in,
 * and their library's configuration as last saved.
 */
class UserData(private val preferences: PreferencesHandler) {

    fun getUserName(): String = preferences.getString(USER_NAME).orEmpty()

    fun getCatalogData(): UserConfiguration? = GetConfiguration(preferences).execute()

    companion object {
        const val USER_NAME = "userName"
    }
}
