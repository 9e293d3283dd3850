package usecases

import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.Notification

/** The patron's notifications from initPosition up to (not including) finalPosition. */
class GetNotificationList(private val dataSource: DataSource) {
    fun execute(initPosition: Int, finalPosition: Int): Flow<List<Notification>> = flow {
        emit(dataSource.getNotifications(finalPosition - initPosition, initPosition))
    }
}
