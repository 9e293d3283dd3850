package velvitro.reader_kotlin.ui.reminder.viewmodels

import reminderdata.ChangeReminderUseCase
import reminderdata.Reminder
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SettingsAddReminderViewModel(
    private val changeReminderUseCase: ChangeReminderUseCase
) : BaseViewModel() {

    /** Saves a reminder on [days] at the time given; with no day it saves nothing and answers false. */
    fun save(days: List<Int>, hour: Int, minute: Int): Boolean {
        if (days.isEmpty()) return false
        changeReminderUseCase.execute(Reminder(0, days, hour, minute))
        return true
    }
}
