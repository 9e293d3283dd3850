package reminderdata

import datasource.DataSource

class RemindersListUseCase(private val dataSource: DataSource)
