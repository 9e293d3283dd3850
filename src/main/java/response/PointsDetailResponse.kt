/*
 * Points earned for one concept on a given date.
 */
package response

data class PointsDetailResponse(val date: String, val concept: String, val points: Int)
