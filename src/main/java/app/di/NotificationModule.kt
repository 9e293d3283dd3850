package app.di

import app.notifications.ui.NotificationsAdapter
import org.koin.dsl.module
import usecases.DeleteNotification
import usecases.GetNotificationList
import usecases.PostNotificationRead
import wo.GetCountUnreadNotifications

/** The notification screens' use cases, and the list adapter each list view model injects. */
val notificationModule = module {
    factory { GetNotificationList(get()) }
    factory { PostNotificationRead(get()) }
    factory { DeleteNotification(get()) }
    factory { GetCountUnreadNotifications(get()) }
    factory { NotificationsAdapter() }
}
