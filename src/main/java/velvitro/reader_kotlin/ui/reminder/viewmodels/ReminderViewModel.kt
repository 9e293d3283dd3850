package velvitro.reader_kotlin.ui.reminder.viewmodels

import reminderdata.ChangeVtoSettings
import reminderdata.DeleteVtoSettings
import reminderdata.RecoverAllVtoSettings
import reminderdata.VtoSettings
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ReminderViewModel(
    private val vtoSettings: VtoSettings,
    private val changeVtoSettings: ChangeVtoSettings,
    private val recoverAllVtoSettings: RecoverAllVtoSettings,
    private val deleteVtoSettings: DeleteVtoSettings
) : BaseViewModel()
