package challengesdata

import datasource.DataSource

class ChallengesProgressUseCase(private val dataSource: DataSource)
