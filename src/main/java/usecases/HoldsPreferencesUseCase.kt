/*
 * Keeps the PreferencesHandler it is given as its only, private property.
 */
package usecases

import preferences.PreferencesHandler

class HoldsPreferencesUseCase(private val preferencesHandler: PreferencesHandler)
