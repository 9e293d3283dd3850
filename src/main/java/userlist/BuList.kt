package userlist

/** A patron's list of records; coverIndex picks the record whose cover shows; followers counts the patrons who follow it. */
data class BuList(
    val id: Int,
    val name: String,
    val description: String,
    val isPrivate: Boolean,
    val coverIndex: Int,
    val ownerId: String,
    val records: List<String>,
    val followers: Int
)
