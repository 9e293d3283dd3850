/*
 * Passes the show-recommendations switch to the data source's update call and returns its result.
 */
package usecases

import datasource.DataSource

class ProcessRecommended(private val dataSource: DataSource) {

    suspend operator fun invoke(showRecommendations: Boolean) = dataSource.updateShowRecommendations(showRecommendations)
}
