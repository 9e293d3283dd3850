/*
 * One dated entry of points, with its concept and amount.
 */
package gamification

data class PointsDetail(val date: String, val concept: String, val points: Int)
