/*
 * Wraps a list of challenges; the list itself may be null.
 */
package response

data class ChallengeHistoryResponse(val body: List<ChallengeResponse>?)
