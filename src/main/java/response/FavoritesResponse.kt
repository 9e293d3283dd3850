/*
 * A total count together with a list of favourite records.
 */
package response

data class FavoritesResponse(val total: Int, val records: List<RecordResponse>)
