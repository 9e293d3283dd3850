/*
 * Lists the patron's holds and cancels one, both through load. load runs an optional step, then
 * fetches the list with processHolds and publishes it, or publishes any exception as a one-shot
 * Event on error.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import kotlinx.coroutines.launch
import model.Hold
import usecases.ActivateHoldUseCase
import usecases.DeleteHoldUseCase
import usecases.ProcessBlacklisted
import usecases.ProcessHolds
import usecases.SendHoldUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class HoldsViewModel(
    private val processHolds: ProcessHolds,
    private val processBlacklisted: ProcessBlacklisted,
    private val sendHoldUseCase: SendHoldUseCase,
    private val deleteHoldUseCase: DeleteHoldUseCase,
    private val activateHoldUseCase: ActivateHoldUseCase
) : BaseViewModel() {

    /** The holds with their records' titles. */
    private val _holds = MutableLiveData<List<Pair<Hold, String>>>()
    val holds: LiveData<List<Pair<Hold, String>>> = _holds

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    /**
     * Passes an empty step, so this only fetches and publishes.
     */
    fun loadHolds() = load { }

    /** Cancels the hold on the server, then reloads the list. */
    fun cancelHold(hold: Hold) = load { deleteHoldUseCase(hold) }

    /**
     * If before throws, the list is not fetched, so a failed cancel leaves the old list shown and
     * only error changes.
     */
    private fun load(before: suspend () -> Unit) = viewModelScope.launch {
        try {
            before()
            _holds.value = processHolds()
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
