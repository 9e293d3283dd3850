package usecases

import datasource.DataSource

/** Whether the patron's holds are accepted automatically: read from the server, and changed there. */
class SendHoldUseCase(private val dataSource: DataSource) {

    suspend fun isAutoAcceptHolds(patronId: String): Boolean = dataSource.getPatronsInfo(patronId).autoAcceptHolds

    suspend operator fun invoke(autoAcceptHolds: Boolean) = dataSource.updateAutoAcceptHolds(autoAcceptHolds)
}
