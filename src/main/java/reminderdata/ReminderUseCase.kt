package reminderdata

import datasource.DataSource

class ReminderUseCase(private val dataSource: DataSource)
