/*
 * Passes the patron's purchase suggestion calls to the data source; a delete sends the
 * suggestion's resourceId and returns the PurchaseSuggestion the source gives back.
 */
package purchasesuggestionsdata

import datasource.DataSource
import model.PurchaseSuggestion

class PurchaseSuggestionsUseCase(private val dataSource: DataSource) {

    suspend fun getSuggestions(patronId: String): List<PurchaseSuggestion> =
        dataSource.getPurchaseSuggestions(patronId)

    suspend fun deleteSuggestion(patronId: String, suggestion: PurchaseSuggestion): PurchaseSuggestion =
        dataSource.deletePurchaseSuggestion(patronId, suggestion.resourceId)
}
