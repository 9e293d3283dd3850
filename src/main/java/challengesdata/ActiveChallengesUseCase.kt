package challengesdata

import datasource.DataSource

class ActiveChallengesUseCase(private val dataSource: DataSource)
