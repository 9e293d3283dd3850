package userlist

/** A list's records after one was added or removed. */
data class UserListResult(val listId: Int, val records: List<String>)
