/*
 * Wraps the list of history items.
 */
package response

data class HistoryListResponse(val items: List<HistoryItemResponse>)
