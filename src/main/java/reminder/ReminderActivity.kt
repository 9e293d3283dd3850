/*
 * Lists the reminders that the view model publishes, rebuilding every row on each emission. It
 * reloads them each time the screen resumes, so a reminder added in SettingsAddReminderActivity
 * shows on return. Each row gives the reminder's day names and time, and its switch and delete
 * button pass that reminder to the view model.
 */
package reminder

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSettingsReminderBinding
import app.databinding.LayoutSettingsReminderRowBinding
import app.databinding.ViewNoReminderBinding
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import reminderdata.Reminder
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import java.text.DateFormatSymbols
import java.util.Locale

/** The patron's reminders, kept on the device: each can be switched off or deleted, and the add button opens [SettingsAddReminderActivity]. */
class ReminderActivity : BaseActivity() {

    private val viewModel: ReminderViewModel by inject()
    private lateinit var binding: FragmentSettingsReminderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_settings_reminder)
        setToolbarTitle(getString(R.string.more_reminder), true)
        binding.addReminderButton.setOnClickListener { startActivity(Intent(this, SettingsAddReminderActivity::class.java)) }
        viewModel.reminders.observe(this) { show(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    private fun show(reminders: List<Reminder>) {
        val list = binding.reminderList
        // The rows are rebuilt from scratch; with no reminders, the only child is the no-reminder
        // view.
        list.removeAllViews()
        if (reminders.isEmpty()) DataBindingUtil.inflate<ViewNoReminderBinding>(layoutInflater, R.layout.view_no_reminder, list, true)
        // shortWeekdays is indexed by Calendar day numbers, 1 for Sunday to 7 for Saturday, the
        // values Reminder.days holds.
        val dayNames = DateFormatSymbols.getInstance().shortWeekdays
        reminders.forEach { reminder ->
            val row = DataBindingUtil.inflate<LayoutSettingsReminderRowBinding>(layoutInflater, R.layout.layout_settings_reminder_row, list, true)
            // For example, days [2, 4] at 7:05 read "Mon, Wed  07:05" in an English locale.
            row.reminderText.text = reminder.days.joinToString(", ") { dayNames[it] } +
                String.format(Locale.ROOT, "  %02d:%02d", reminder.hour, reminder.minute)
            row.reminderSwitch.isChecked = reminder.enabled
            row.reminderSwitch.setOnCheckedChangeListener { _, on -> viewModel.switch(reminder, on) }
            row.reminderDelete.setOnClickListener { viewModel.delete(reminder) }
        }
    }
}
