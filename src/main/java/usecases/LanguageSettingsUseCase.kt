package usecases

import preferences.PreferencesHandler

/** The app's language as the settings keep it, which the screens start in. */
class LanguageSettingsUseCase(private val preferencesHandler: PreferencesHandler) {
    operator fun invoke(): String = preferencesHandler.language
}
