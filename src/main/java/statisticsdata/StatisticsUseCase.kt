package statisticsdata

import datasource.DataSource

class StatisticsUseCase(private val dataSource: DataSource)
