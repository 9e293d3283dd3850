package gamificationdata

import datasource.DataSource
import gamification.PointsDetail

/** What earned the patron their points: this month's, or all of them when global. */
class ScoreDetailsUseCase(private val dataSource: DataSource) {

    suspend fun getScoreDetails(patronId: String, isGlobal: Boolean): List<PointsDetail> =
        dataSource.getScoreDetails(patronId, if (isGlobal) "global" else "month")
}
