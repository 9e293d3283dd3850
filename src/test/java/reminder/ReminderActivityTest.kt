/*
 * Covers reminders end to end: they are opened from the More tab, added on the add screen, listed,
 * switched, deleted and cleared at sign-out. Checks use Robolectric's shadow AlarmManager and
 * NotificationManager. After each save the reminders screen is paused and resumed so it rebuilds
 * its list, and the main looper is idled so posted work runs first. Every test calls open first,
 * since the server field is set there.
 */
package reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSettingsAddReminderBinding
import app.databinding.LayoutSettingsReminderRowBinding
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import java.util.Calendar

/** The reminders as the More row opens them: added on the add screen, listed, switched and deleted, with their alarms. */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {
    private lateinit var server: LibraryServer
    private lateinit var reminders: ActivityController<ReminderActivity>
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read gives the shadow of the current AlarmManager with its scheduled
     * alarms.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun list() = reminders.get().findViewById<ViewGroup>(R.id.reminder_list)

    /**
     * Starts the server, opens the More tab's reminder row on the main screen, and builds
     * ReminderActivity from the intent that row started.
     */
    private fun open() {
        server = SignedIn.start()
        val main = SignedIn.moreTab(R.id.nav_reminder)
        reminders = Robolectric.buildActivity(ReminderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** The add screen from the add button, with [days] checked and 08:30 set, after Save. */
    private fun add(vararg days: Int): SettingsAddReminderActivity {
        // The add button starts the add screen, which is then built from the reminders screen's
        // started intent.
        reminders.get().findViewById<View>(R.id.add_reminder_button).performClick()
        val screen = Robolectric.buildActivity(SettingsAddReminderActivity::class.java, shadowOf(reminders.get()).nextStartedActivity).setup().get()
        val binding = DataBindingUtil.findBinding<FragmentSettingsAddReminderBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Days are Calendar constants, and checkbox index is day minus 1: Calendar.MONDAY (2)
        // checks index 1, so the boxes must run from Sunday.
        days.forEach { (binding.reminderDays.getChildAt(it - 1) as CheckBox).isChecked = true }
        binding.reminderTime.currentHour = 8
        binding.reminderTime.currentMinute = 30
        binding.saveReminderButton.performClick()
        // Runs the save's posted work before the reminders screen is refreshed.
        shadowOf(Looper.getMainLooper()).idle()
        // The pause and resume make the reminders screen reload its list, now including the saved
        // reminder.
        reminders.pause().resume()
        return screen
    }

    /**
     * The first row's binding, which holds the first reminder's text, switch and delete.
     */
    private fun row() = DataBindingUtil.getBinding<LayoutSettingsReminderRowBinding>(list().getChildAt(0))!!

    @Test
    fun anAddedReminderIsListedScheduledAndItsAlarmPostsTheNotification() {
        open()
        assertEquals("You have no reminders.", (list().getChildAt(0) as TextView).text.toString())
        // A valid save finishes the add screen.
        assertTrue(add(Calendar.MONDAY, Calendar.WEDNESDAY).isFinishing)
        // The days are shortened and comma-joined, followed by two spaces and the time.
        assertEquals("Mon, Wed  08:30", row().reminderText.text.toString())
        val scheduled = alarms.scheduledAlarms
        val times = scheduled.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // One alarm per checked day, each set for that weekday at 08:30, with sorting making the
        // check independent of schedule order.
        assertEquals(listOf(Calendar.MONDAY, Calendar.WEDNESDAY), times.map { it.get(Calendar.DAY_OF_WEEK) }.sorted())
        assertTrue(times.all { it.get(Calendar.HOUR_OF_DAY) == 8 && it.get(Calendar.MINUTE) == 30 })
        // Firing an alarm and idling the looper posts exactly one notification, with the
        // reminder's text.
        alarms.fireAlarm(scheduled[0])
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Time for your reading.", shadowOf(posted).contentText)
    }

    @Test
    fun savingWithNoDayIsRefusedWithAMessage() {
        open()
        // With no day checked, the add screen stays open and shows a message, and nothing is saved
        // or scheduled.
        assertFalse(add().isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Choose at least one day for the reminder.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("You have no reminders.", (list().getChildAt(0) as TextView).text.toString())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aSwitchedOffOrDeletedReminderIsNotScheduled() {
        open()
        add(Calendar.FRIDAY)
        // Switching off removes the alarm, switching back on schedules the one Friday alarm again,
        // and deleting removes both the alarm and the row.
        row().reminderSwitch.performClick()
        assertTrue(!row().reminderSwitch.isChecked && alarms.scheduledAlarms.isEmpty())
        row().reminderSwitch.performClick()
        assertEquals(1, alarms.scheduledAlarms.size)
        row().reminderDelete.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals("You have no reminders.", (list().getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun aSignedOutPatronsRemindersAndAlarmsLeaveWithThem() {
        open()
        add(Calendar.FRIDAY)
        // Starting MainActivity with the logout action cancels the patron's alarms.
        Robolectric.buildActivity(MainActivity::class.java, Intent(MainActivity.ACTION_LOGOUT)).setup()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The reload shows that the reminders themselves were removed too, not only their alarms.
        reminders.pause().resume()
        assertEquals("You have no reminders.", (list().getChildAt(0) as TextView).text.toString())
    }
}
