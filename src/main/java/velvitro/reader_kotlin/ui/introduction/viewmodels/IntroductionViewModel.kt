/*
 * Loads and saves the patron's recommendations choice for the introduction screen. Both calls run
 * through attempt in viewModelScope, so their results are set on the main thread. A success
 * updates showRecommendations or emits finished, and any exception is wrapped as an error event
 * instead.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import kotlinx.coroutines.launch
import preferences.PreferencesHandler
import usecases.BookShelfSettingsUseCase
import usecases.ProcessRecommended
import usecases.RecommendationSharedPreferencesRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class IntroductionViewModel(
    private val recommendationSharedPreferencesRepository: RecommendationSharedPreferencesRepository,
    private val processRecommended: ProcessRecommended,
    private val bookShelfSettingsUseCase: BookShelfSettingsUseCase,
    private val userConfigPreferences: PreferencesHandler
) : BaseViewModel() {

    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> = _showRecommendations

    /** Set once the patron's choice is saved on the server. */
    private val _finished = MutableLiveData<Event<Boolean>>()
    val finished: LiveData<Event<Boolean>> = _finished

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    /**
     * Reads the flag for the patron id held in userConfigPreferences; the value is whatever the
     * repository returns, with no default applied here.
     */
    fun loadSettings() = attempt {
        _showRecommendations.value =
            recommendationSharedPreferencesRepository.isShowRecommendations(userConfigPreferences.getPatronId())
    }

    /**
     * finished is emitted only after processRecommended returns, so a failed save leaves the
     * screen open and shows the error.
     */
    fun saveSettings(showRecommendations: Boolean) = attempt {
        processRecommended(showRecommendations)
        _finished.value = Event(true)
    }

    /**
     * Returns the launched Job; an Exception thrown by block is caught inside the coroutine, so it
     * does not reach the scope.
     */
    private fun attempt(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
