package velvitro.reader_kotlin.ui.notification.domain

/** One notification as the list and the detail show it; the list marks it read and selects it. */
data class UiNotification(
    val id: String,
    val title: String,
    val message: String,
    val date: String,
    var isUnread: Boolean,
    var isSelected: Boolean = false
)
