package gamificationdata

import datasource.DataSource

class ScoreDetailsUseCase(private val dataSource: DataSource)
