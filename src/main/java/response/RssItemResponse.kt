/*
 * An RSS item's title, link and description.
 */
package response

data class RssItemResponse(val title: String, val link: String, val description: String)
