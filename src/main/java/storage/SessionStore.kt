package storage

import preferences.PreferencesHandler

/**
 * Reads what the app stored of its session, among it the day of the last in-app update check.
 */
class SessionStore(private val preferences: PreferencesHandler) {

    fun lastUpdateDate(): String = preferences.getString(UpdateDateStore.KEY) ?: ""

    /** The signed-in patron's id, which identifies the session's user to the backend. */
    val token: String
        get() = preferences.getPatronId()
}
