/*
 * Wraps the list of fetched RSS items.
 */
package response

data class RssResponse(val rssFetched: List<RssItemResponse>)
