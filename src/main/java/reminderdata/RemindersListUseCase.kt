/*
 * Returns the reminders kept by the preferences handler.
 */
package reminderdata

import preferences.PreferencesHandler

class RemindersListUseCase(private val preferences: PreferencesHandler) {

    fun execute(): List<Reminder> = preferences.getReminders()
}
