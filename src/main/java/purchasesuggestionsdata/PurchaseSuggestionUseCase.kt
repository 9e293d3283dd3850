/*
 * Keeps the DataSource it is built with and declares nothing else.
 */
package purchasesuggestionsdata

import datasource.DataSource

class PurchaseSuggestionUseCase(private val dataSource: DataSource)
