/*
 * Immutable row of a purchase suggestion: resource id, title and date.
 */
package model

data class PurchaseSuggestion(val resourceId: Int, val title: String, val date: String)
