/*
 * Holds a PreferencesHandler and declares no operations of its own.
 */
package usecases

import preferences.PreferencesHandler

class UserPreferencesUseCase(private val preferencesHandler: PreferencesHandler)
