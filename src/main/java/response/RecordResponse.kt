/*
 * A record's id, title, author, formats and cover.
 */
package response

data class RecordResponse(val id: String, val title: String, val author: String,
                          val formats: List<String>, val cover: String)
