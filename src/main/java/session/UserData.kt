package session

import kf.UserConfiguration
import preferences.PreferencesHandler
import wo.GetConfiguration

/**
 * The signed-in patron as the session keeps it: the user name they signed in with, and their
 * library's configuration as last saved.
 */
class UserData(private val preferences: PreferencesHandler) {

    fun getUserName(): String = preferences.getPatronId()

    fun getCatalogData(): UserConfiguration? = GetConfiguration(preferences).execute()
}
