package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import reminderdata.ChangeReminderUseCase
import reminderdata.DeleteVtoSettings
import reminderdata.Reminder
import reminderdata.ReminderUseCase
import reminderdata.RemindersListUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ReminderViewModel(
    private val vtoSettings: ReminderUseCase,
    private val changeVtoSettings: ChangeReminderUseCase,
    private val recoverAllVtoSettings: RemindersListUseCase,
    private val deleteVtoSettings: DeleteVtoSettings
) : BaseViewModel() {

    private val _reminders = MutableLiveData<List<Reminder>>()
    val reminders: LiveData<List<Reminder>> = _reminders

    fun load() {
        _reminders.value = recoverAllVtoSettings.execute()
    }

    fun switch(reminder: Reminder, enabled: Boolean) {
        changeVtoSettings.execute(reminder.copy(enabled = enabled))
        load()
    }

    fun delete(reminder: Reminder) {
        deleteVtoSettings.execute(reminder)
        vtoSettings.execute(reminder.copy(enabled = false))
        load()
    }
}
