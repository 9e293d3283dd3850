package reminderdata

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import settings.NotificationsReceiver
import java.util.Calendar

/** A reminder's alarms: one a week on each of its days at its time while it is on, none otherwise. */
class ReminderUseCase(context: Context) {

    // A screen's scope answers Context with the screen itself; the alarms belong to the app.
    private val context = context.applicationContext

    fun execute(reminder: Reminder) {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            val intent = Intent(context, NotificationsReceiver::class.java).putExtra(NotificationsReceiver.EXTRA_ID, reminder.id)
            val operation = PendingIntent.getBroadcast(context, reminder.id * 8 + day, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (reminder.enabled && day in reminder.days) {
                val next = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_WEEK, day)
                    set(Calendar.HOUR_OF_DAY, reminder.hour)
                    set(Calendar.MINUTE, reminder.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.WEEK_OF_YEAR, 1)
                }
                alarms.setRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY * 7, operation)
            } else {
                alarms.cancel(operation)
            }
        }
    }
}
