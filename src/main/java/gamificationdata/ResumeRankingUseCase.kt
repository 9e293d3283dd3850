package gamificationdata

import datasource.DataSource
import gamification.Ranking

/** The patron's four rankings (platform and centre, month and all time), by their keys. */
class ResumeRankingUseCase(private val dataSource: DataSource) {

    suspend fun getRanking(patronId: String): Map<String, Ranking?> = dataSource.getRanking(patronId)
}
