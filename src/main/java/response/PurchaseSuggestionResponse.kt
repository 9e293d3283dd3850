/*
 * A purchase suggestion's numeric resource id, title and date.
 */
package response

data class PurchaseSuggestionResponse(val resourceId: Int, val title: String, val date: String)
