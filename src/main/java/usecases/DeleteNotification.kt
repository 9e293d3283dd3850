package usecases

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Deletes the notifications on the server and emits their ids; fails when none was deleted. */
class DeleteNotification(private val dataSource: DataSource) {
    fun execute(notificationIds: List<String>): Flow<List<String>> = flow {
        check(dataSource.deleteNotifications(notificationIds.toMutableList())) { "No notification deleted" }
        emit(notificationIds)
    }
}
