/*
 * A list's id with its records given as strings.
 */
package response

data class UserListResultResponse(val listId: Int, val records: List<String>)
