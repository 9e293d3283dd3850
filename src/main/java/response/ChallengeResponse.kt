/*
 * A challenge's name, category, type, target, progress, start and end times, and whether an admin
 * created it.
 */
package response

data class ChallengeResponse(
    val id: Int,
    val name: String,
    val category: String,
    val type: String,
    val target: Int,
    val progress: Int,
    val startDate: Long,
    val endDate: Long,
    val createdByAdmin: Boolean
)
