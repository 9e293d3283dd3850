package challengesdata

import datasource.DataSource

class ChallengesHistoryUseCase(private val dataSource: DataSource)
