package model

import domain.InvitationStatus
import email.EmailState

/** An invitation row of the invitations screen; date is in epoch milliseconds, 0 when unknown. */
data class InvitationUi(val id: Int, var email: String, val date: Long, val status: InvitationStatus) {
    var state: EmailState = EmailState.Entered(email)
}
