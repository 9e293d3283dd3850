/*
 * A notification's id, title, message and date, and whether it has been read.
 */
package response

data class NotificationResponse(val id: String, val title: String, val message: String,
                                val date: String, val read: Boolean)
