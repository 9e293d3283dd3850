package reminderdata

import datasource.DataSource

class DeleteVtoSettings(private val dataSource: DataSource)
