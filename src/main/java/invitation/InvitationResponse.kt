package invitation

/** An invitation sent by the patron to an e-mail address. */
data class InvitationResponse(val id: Int, val email: String, val status: String, val date: String)
