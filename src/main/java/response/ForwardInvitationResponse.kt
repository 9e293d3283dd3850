/*
 * The number of invitations successfully forwarded, as an Int.
 */
package response

data class ForwardInvitationResponse(val successful: Int)
