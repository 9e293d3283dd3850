package wo

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mappers.toUi
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

/** The patron's unread notifications, from which the More menu counts its badge. */
class GetCountUnreadNotifications(private val dataSource: DataSource) {
    fun execute(): Flow<List<UiNotification>> = flow {
        emit(dataSource.getNotificationsUnread().map { it.toUi() })
    }
}
