package zo

import preferences.PreferencesHandler

/** The setting that keeps automatic downloads off mobile data; on unless turned off. */
class IsSettingsDownloadOnlyWifi(private val preferences: PreferencesHandler) {
    operator fun invoke(): Boolean = preferences.getString("download_only_wifi")?.toBoolean() ?: true
}
