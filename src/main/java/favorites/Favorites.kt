package favorites

/** One page of a patron's favourites and their total count. */
data class Favorites(val total: Int, val records: List<BuRecord>)
