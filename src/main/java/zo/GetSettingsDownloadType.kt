package zo

import preferences.PreferencesHandler

/** The index in DownloadType of the loans the automatic download fetches; 0 unless set. */
class GetSettingsDownloadType(private val preferences: PreferencesHandler) {
    operator fun invoke(): Int = preferences.getString("download_type")?.toIntOrNull() ?: 0
}
