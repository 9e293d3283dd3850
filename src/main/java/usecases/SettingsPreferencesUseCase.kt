/*
 * Holds a PreferencesHandler and declares no operations of its own.
 */
package usecases

import preferences.PreferencesHandler

class SettingsPreferencesUseCase(private val preferencesHandler: PreferencesHandler)
