/*
 * Asks its use case for a page address from a given url and publishes it to pageUrl, or publishes
 * the exception to error as a one-shot Event.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import kotlinx.coroutines.launch
import usecases.InformationWebViewUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class InformationWebViewViewModel(
    private val informationWebViewUseCase: InformationWebViewUseCase
) : BaseViewModel() {

    private val _pageUrl = MutableLiveData<String>()
    val pageUrl: LiveData<String> = _pageUrl

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    /**
     * Each call starts its own coroutine in viewModelScope; if two overlap, whichever finishes
     * last sets pageUrl.
     */
    fun loadPage(url: String) = viewModelScope.launch {
        try {
            _pageUrl.value = informationWebViewUseCase(url)
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
