package usecases

import preferences.PreferencesHandler

/** Saves one of the shelf's download settings under the name the shelf reads it by. */
class BookshelvesSettingsUseCase(private val preferences: PreferencesHandler) {
    operator fun invoke(setting: String, value: Any) = preferences.putString(setting, value.toString())
}
