package response

/** body holds the invitations sent, errorResponse the e-mails refused; either may be absent. */
data class SendInvitationResponse(val body: List<InvitationItemResponse>?,
                                  val errorResponse: List<InvitationErrorResponse>?)
