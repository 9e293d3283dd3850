package ar

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the app's lists of rows. */
class NotificationAnimator : DefaultItemAnimator()
