/*
 * Wraps the user list data of one followed list.
 */
package response

data class FollowedListResponse(val listData: UserListResponse)
