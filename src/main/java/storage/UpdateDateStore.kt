package storage

import preferences.PreferencesHandler

/**
 * Keeps the day ("yyyy/MM/dd") of the last in-app update check.
 */
class UpdateDateStore(private val preferences: PreferencesHandler) {

    fun save(date: String) = preferences.putString(KEY, date)

    companion object {
        const val KEY = "last_update_date"
    }
}
