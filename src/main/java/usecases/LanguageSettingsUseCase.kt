package usecases

import preferences.PreferencesHandler

class LanguageSettingsUseCase(private val preferencesHandler: PreferencesHandler)
