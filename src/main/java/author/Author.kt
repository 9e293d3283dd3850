package author

/** A followed author (contributor). */
data class Author(val id: String, val name: String)
