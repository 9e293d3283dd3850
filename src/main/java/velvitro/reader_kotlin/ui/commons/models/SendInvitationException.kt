package velvitro.reader_kotlin.ui.commons.models

import invitation.InvitationResponse
import response.InvitationErrorResponse

/** Some invitations were not sent: errors names them, sentInvitations holds those that were. */
class SendInvitationException : Exception() {
    val errors = mutableListOf<InvitationErrorResponse>()
    val sentInvitations = mutableListOf<InvitationResponse>()

    fun addErrors(list: List<InvitationErrorResponse>) = errors.addAll(list)

    fun addSuccessfulResponses(list: List<InvitationResponse>) = sentInvitations.addAll(list)
}
