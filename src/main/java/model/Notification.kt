/*
 * Holds one notification; isUnread is simply the negation of read.
 */
package model

data class Notification(val id: String, val title: String, val message: String,
                        val date: String, val read: Boolean) {
    val isUnread: Boolean
        get() = !read
}
