/*
 * One favourite record: its id, title, author and cover.
 */
package favorites

data class BuRecord(val id: String, val title: String, val author: String, val cover: String)
