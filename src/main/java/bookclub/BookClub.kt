/*
 * An immutable value holding a book club's id, name and url.
 */
package bookclub

data class BookClub(val id: String, val name: String, val url: String)
