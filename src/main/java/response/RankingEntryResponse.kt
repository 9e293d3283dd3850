/*
 * One ranking row: a patron's id, name and points.
 */
package response

data class RankingEntryResponse(val patronId: String, val name: String, val points: Int)
