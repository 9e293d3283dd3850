/*
 * A hold's key, record id and status, with its position as an Int.
 */
package response

data class HoldResponse(val key: String, val recordId: String, val status: String, val position: Int)
