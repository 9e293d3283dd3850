package challenge

import if_.ChallengeType

/** A reading challenge. Dates are epoch milliseconds. */
data class ChallengeRecord(
    val id: Int,
    val name: String,
    val category: ChallengeTimeUnit,
    val type: ChallengeType,
    val target: Int,
    val progress: Int,
    val startDate: Long,
    val endDate: Long,
    val createdByAdmin: Boolean
)
