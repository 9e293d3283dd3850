package usecases

import datasource.DataSource
import invitation.InvitationResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The invitations the signed-in patron has sent. */
class LoadInvitations(private val dataSource: DataSource) {
    operator fun invoke(): Flow<List<InvitationResponse>> = flow { emit(dataSource.getInvitations()) }
}
