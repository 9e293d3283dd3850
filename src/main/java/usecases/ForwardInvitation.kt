package usecases

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sends the patron's invitation to the e-mail again; emits whether the server sent it. */
class ForwardInvitation(private val dataSource: DataSource) {
    operator fun invoke(email: String): Flow<Boolean> = flow {
        emit(dataSource.forwardInvitation(dataSource.getInvitations().first { it.email == email }.id))
    }
}
