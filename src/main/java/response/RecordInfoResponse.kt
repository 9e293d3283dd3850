/*
 * A record's title, author, description and formats, with an optional issue date.
 */
package response

data class RecordInfoResponse(val title: String, val author: String, val description: String,
                              val formats: List<String>, val issueDate: String?)
