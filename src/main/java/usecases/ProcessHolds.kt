package usecases

import datasource.DataSource

class ProcessHolds(private val dataSource: DataSource)
