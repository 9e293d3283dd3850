package usecases

import datasource.DataSource
import invitation.InvitationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Invites each e-mail and emits the invitations made; when any is refused the flow ends with the
 * data source's SendInvitationException, which names the refused and the sent ones.
 */
class SendInvitations(private val dataSource: DataSource) {
    operator fun invoke(emails: List<String>): Flow<List<InvitationResponse>> =
        flow { emit(dataSource.sendInvitations(emails.toMutableList())) }
}
