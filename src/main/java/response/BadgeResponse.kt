/*
 * A badge's id and name, and whether it has been achieved.
 */
package response

data class BadgeResponse(val id: String, val name: String, val achieved: Boolean)
