package velvitro.reader_kotlin.ui.reminder.viewmodels

import reminderdata.ChangeVtoSettings
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SettingsAddReminderViewModel(
    private val changeVtoSettings: ChangeVtoSettings
) : BaseViewModel()
