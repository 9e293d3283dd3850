package gamificationsettings

import datasource.DataSource
import gamification.Ranking

/** The patrons of one of the patron's rankings, best first; empty when the server has none. */
class RankingUseCase(private val dataSource: DataSource) {

    suspend fun getEntries(patronId: String, type: String): List<Ranking.Entry> =
        dataSource.getRanking(patronId)[type]?.entries ?: emptyList()
}
