/*
 * Converts notifications both ways, turning read into isUnread and back, so a round trip keeps
 * read.
 */
package mappers

import model.Notification
import velvitro.reader_kotlin.ui.notification.domain.UiNotification

fun Notification.toUi() = UiNotification(id, title, message, date, !read)

fun UiNotification.toApi() = Notification(id, title, message, date, !isUnread)
