package reminderdata

import datasource.DataSource

class ChangeReminderUseCase(private val dataSource: DataSource)
