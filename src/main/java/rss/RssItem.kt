/*
 * An RSS item's title, link and description, tied to a patron id.
 */
package rss

data class RssItem(val patronId: String, val title: String, val link: String, val description: String)
