/*
 * A ranking held as its list of entries.
 */
package response

data class RankingResponse(val entries: List<RankingEntryResponse>)
