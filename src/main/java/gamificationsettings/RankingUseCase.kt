package gamificationsettings

import datasource.DataSource

class RankingUseCase(private val dataSource: DataSource)
