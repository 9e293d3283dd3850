package zo

import preferences.PreferencesHandler

/** The largest file, in bytes, that the automatic download fetches; 100 MB unless set. */
class GetSettingsDownloadLimitSize(private val preferences: PreferencesHandler) {
    operator fun invoke(): Long = preferences.getString("download_limit_size")?.toLongOrNull() ?: 100L * 1024 * 1024
}
