/*
 * Wraps a list of points details.
 */
package response

data class ScoreDetailResponse(val details: List<PointsDetailResponse>)
