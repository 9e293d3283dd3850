/*
 * Saves the stored reminders minus every one whose id matches the given reminder's.
 */
package reminderdata

import preferences.PreferencesHandler

class DeleteReminderUseCase(private val preferences: PreferencesHandler) {

    fun execute(reminder: Reminder) = preferences.setReminders(preferences.getReminders().filter { it.id != reminder.id })
}
