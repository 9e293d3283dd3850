package usecases

import datasource.DataSource

class ProcessRecommended(private val dataSource: DataSource)
