/*
 * An e-mail address paired with the message given for its error.
 */
package response

data class InvitationErrorResponse(val email: String, val message: String)
