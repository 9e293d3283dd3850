/*
 * On every broadcast it makes sure the reminder channel exists, then posts one notification with
 * the reminder title and text. The notification is cancelled when tapped and uses the id that the
 * intent carries.
 */
package settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velvitro.bibliotheek.R

/** Posts a reminder's notification when one of its alarms (reminderdata.ReminderUseCase) fires. */
class NotificationsReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The notification id comes from this extra; it defaults to 0 when missing, and a repeated
         * id replaces the notification already shown.
         */
        const val EXTRA_ID = "reminderId"
        private const val CHANNEL = "reminders"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val title = context.getString(R.string.more_reminder)
        val manager = NotificationManagerCompat.from(context)
        // Runs on every broadcast; creating an existing channel id does not duplicate it, and the
        // call does nothing below Android 8.0.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(title).build())
        manager.notify(intent.getIntExtra(EXTRA_ID, 0), NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(title)
            .setContentText(context.getString(R.string.reminder_notification))
            .setAutoCancel(true)
            .build())
    }
}
