package gamificationdata

import datasource.DataSource

class ResumeRankingUseCase(private val dataSource: DataSource)
