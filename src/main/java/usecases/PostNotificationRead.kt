package usecases

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Notification

/** Marks the notifications read on the server; emits once the server has marked any. */
class PostNotificationRead(private val dataSource: DataSource) {
    fun execute(notifications: List<Notification>): Flow<Boolean> = flow {
        if (dataSource.postNotificationRead(notifications.mapTo(mutableListOf()) { it.id })) emit(true)
    }
}
