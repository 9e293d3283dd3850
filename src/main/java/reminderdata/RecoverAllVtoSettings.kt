package reminderdata

import datasource.DataSource

class RecoverAllVtoSettings(private val dataSource: DataSource)
