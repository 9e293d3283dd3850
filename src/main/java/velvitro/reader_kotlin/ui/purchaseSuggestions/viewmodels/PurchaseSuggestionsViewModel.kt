/*
 * Fetches the patron's purchase suggestions and deletes them, keeping suggestions as the server
 * last returned it. Both actions run load: an optional step, then a fresh fetch for the patron.
 * Any exception is turned into an error event.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import kotlinx.coroutines.launch
import model.PurchaseSuggestion
import purchasesuggestionsdata.PurchaseSuggestionsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class PurchaseSuggestionsViewModel(
    private val purchaseSuggestionsUseCase: PurchaseSuggestionsUseCase
) : BaseViewModel() {

    private val _suggestions = MutableLiveData<List<PurchaseSuggestion>>()
    val suggestions: LiveData<List<PurchaseSuggestion>> = _suggestions

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    /**
     * Passes an empty step, so only the fetch runs.
     */
    fun loadSuggestions() = load { }

    /** Deletes the suggestion on the server, then reloads the list. */
    fun deleteSuggestion(suggestion: PurchaseSuggestion) =
        load { purchaseSuggestionsUseCase.deleteSuggestion(handlePreferences.getPatronId(), suggestion) }

    /**
     * If before throws, getSuggestions is skipped and suggestions keeps its old list, so after a
     * failed delete the item is still listed.
     */
    private fun load(before: suspend () -> Unit) = viewModelScope.launch {
        try {
            before()
            _suggestions.value = purchaseSuggestionsUseCase.getSuggestions(handlePreferences.getPatronId())
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
