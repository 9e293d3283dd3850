package reminderdata

import datasource.DataSource

class VtoSettings(private val dataSource: DataSource)
