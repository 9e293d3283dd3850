package usecases

import datasource.DataSource

class RecommendationSharedPreferencesRepository(private val dataSource: DataSource) {

    /** Whether the patron's account shows recommendations, as the server keeps it. */
    suspend fun isShowRecommendations(patronId: String): Boolean = dataSource.getPatronsInfo(patronId).showRecommendations
}
