/*
 * A user list's id, name, description, privacy flag, selected cover index, owner, records and
 * follower count.
 */
package response

data class UserListResponse(
    val id: Int,
    val listName: String,
    val listDescription: String,
    val privateList: Boolean,
    val selectedCoverIdx: Int,
    val ownerId: String,
    val records: List<String>,
    val followers: Int
)
