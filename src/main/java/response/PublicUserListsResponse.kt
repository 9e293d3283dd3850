/*
 * A user list with its records and a list of cover strings.
 */
package response

data class PublicUserListsResponse(val list: UserListResponse, val records: List<RecordResponse>,
                                   val covers: List<String>)
