package useraccount

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import requests.DeleteRequest

/**
 * Closes the patron's account at the server and emits true once the server took it; a refusal
 * ends the flow with the server's error. The server needs only the patron of the request.
 */
class DeleteAccount(private val dataSource: DataSource) {

    fun execute(patronId: String, request: DeleteRequest): Flow<Boolean> = flow {
        dataSource.putDeleteAccount(patronId)
        emit(true)
    }
}
