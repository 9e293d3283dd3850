package wo

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import model.Notification

/** The patron's unread notifications from the server; nothing while it cannot be reached. */
class GetCountUnreadNotifications(private val dataSource: DataSource) {

    fun execute(): Flow<List<Notification>> = flow { emit(dataSource.getNotificationsUnread()) }.catch { }
}
