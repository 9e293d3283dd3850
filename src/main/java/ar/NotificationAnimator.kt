package ar

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the notification-style lists. */
class NotificationAnimator : DefaultItemAnimator()
