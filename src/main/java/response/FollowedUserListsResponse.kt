/*
 * The followed lists, each one wrapping its user list data.
 */
package response

data class FollowedUserListsResponse(val userList: List<FollowedListResponse>)
