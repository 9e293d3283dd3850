/*
 * Holds a challenge's name, category, size, challenge type and days remaining.
 */
package challengeapi

data class AddChallengeRequest(val name: String, val category: String, val size: Int,
                               val challengeType: String, val daysRemaining: Long)
