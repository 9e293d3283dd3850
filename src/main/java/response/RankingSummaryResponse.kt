/*
 * The current patron with four optional rankings: platform and center, each all-time and monthly.
 */
package response

data class RankingSummaryResponse(
    val currentPatron: String,
    val platformAllTime: RankingResponse?,
    val platformMonth: RankingResponse?,
    val centerAllTime: RankingResponse?,
    val centerMonth: RankingResponse?
)
