package reminderdata

import android.content.Context
import preferences.PreferencesHandler

class ChangeReminderUseCase(private val context: Context) {

    /** Keeps [reminder] (a new one, id 0, takes the next id) and sets its alarms, or cancels them when it is off. */
    fun execute(reminder: Reminder) {
        val preferences = PreferencesHandler(context)
        val reminders = preferences.getReminders()
        val saved = if (reminder.id == 0) reminder.copy(id = (reminders.maxOfOrNull { it.id } ?: 0) + 1) else reminder
        preferences.setReminders((reminders.filter { it.id != saved.id } + saved).sortedBy { it.id })
        ReminderUseCase(context).execute(saved)
    }
}
