/*
 * An invitation's numeric id, e-mail address, status and date string.
 */
package response

data class InvitationItemResponse(val id: Int, val email: String, val status: String, val date: String)
