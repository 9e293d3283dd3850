/*
 * Builds one checkbox per weekday, tagged with its Calendar day number. On save it collects the
 * checked days and hands them, with the picker's hour and minute, to the view model. The activity
 * closes when save returns true and shows an error otherwise.
 */
package reminder

import android.os.Bundle
import android.widget.CheckBox
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentSettingsAddReminderBinding
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import java.text.DateFormatSymbols
import java.util.Calendar

/** A new reminder: its days of the week and time; saving with no day chosen is refused with a message. */
class SettingsAddReminderActivity : BaseActivity() {

    private val viewModel: SettingsAddReminderViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentSettingsAddReminderBinding = DataBindingUtil.setContentView(this, R.layout.fragment_settings_add_reminder)
        setToolbarTitle(getString(R.string.reminder_add), true)
        val dayNames = DateFormatSymbols.getInstance().weekdays
        // Calendar.SUNDAY..SATURDAY is 1..7, the indices that weekdays uses; the tag keeps that
        // number for saving.
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            binding.reminderDays.addView(CheckBox(this).apply { text = dayNames[day]; tag = day })
        }
        binding.saveReminderButton.setOnClickListener {
            // Children are read in the order they were added, so the days come out Sunday first:
            // Monday and Friday checked give [2, 6].
            val days = binding.reminderDays.children.filter { (it as CheckBox).isChecked }.map { it.tag as Int }.toList()
            if (viewModel.save(days, binding.reminderTime.currentHour, binding.reminderTime.currentMinute)) finish()
            else showErrorDialog(-1, R.string.reminder_no_day)
        }
    }
}
