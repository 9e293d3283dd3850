package reminderdata

import datasource.DataSource

class ChangeVtoSettings(private val dataSource: DataSource)
