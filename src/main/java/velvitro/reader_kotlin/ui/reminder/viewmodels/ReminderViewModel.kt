/*
 * Lists the stored reminders and changes or removes one, calling the use cases synchronously on
 * the caller's thread. Each change is followed by load, so reminders is fetched again from
 * remindersListUseCase after it.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import reminderdata.ChangeReminderUseCase
import reminderdata.DeleteReminderUseCase
import reminderdata.Reminder
import reminderdata.ReminderUseCase
import reminderdata.RemindersListUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ReminderViewModel(
    private val reminderUseCase: ReminderUseCase,
    private val changeReminderUseCase: ChangeReminderUseCase,
    private val remindersListUseCase: RemindersListUseCase,
    private val deleteReminderUseCase: DeleteReminderUseCase
) : BaseViewModel() {

    private val _reminders = MutableLiveData<List<Reminder>>()
    val reminders: LiveData<List<Reminder>> = _reminders

    fun load() {
        _reminders.value = remindersListUseCase.execute()
    }

    fun switch(reminder: Reminder, enabled: Boolean) {
        // copy leaves the passed reminder untouched; only the enabled flag differs in what is
        // saved.
        changeReminderUseCase.execute(reminder.copy(enabled = enabled))
        load()
    }

    fun delete(reminder: Reminder) {
        // The reminder is deleted first, then passed disabled to reminderUseCase, and only after
        // that are the reminders reloaded.
        deleteReminderUseCase.execute(reminder)
        reminderUseCase.execute(reminder.copy(enabled = false))
        load()
    }
}
