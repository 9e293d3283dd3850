package catalog

import favorites.BuRecord

/** One page of catalogue search results and the total number of matches. */
data class BuCatalog(val total: Int, val records: List<BuRecord>)
