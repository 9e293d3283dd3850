package settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {}
}
