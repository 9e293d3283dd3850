/*
 * Reads and changes the patron's recommendations flag, tracking each call in viewState. Both
 * actions run through load, which sets Loading, runs the call and ends in Loaded on success. Empty
 * is also the initial state, so it stands both for not yet loaded and for failed. The value read
 * and the value changed go to two separate LiveData.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecases.BookShelfSettingsUseCase
import usecases.ProcessRecommended
import usecases.RecommendationSharedPreferencesRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * Whether the patron's account shows recommendations: read from the server, and changed there.
 * A call that fails leaves the state Empty.
 */
class SettingsRecommendationsViewModel(
    private val recommendationSharedPreferencesRepository: RecommendationSharedPreferencesRepository,
    private val processRecommended: ProcessRecommended,
    bookShelfSettingsUseCase: BookShelfSettingsUseCase
) : BaseViewModel() {

    sealed class UiState {
        object Loading : UiState()
        object Loaded : UiState()
        object Empty : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Empty)
    val viewState: StateFlow<UiState> = _viewState

    /** The flag as the server keeps it. */
    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean> = _recommendationsChecked

    /** The flag once the server has changed it. */
    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean> = _showRecommendations

    /**
     * The flag is read for the patron id held in handlePreferences.
     */
    fun requestShowRecommendations() = load {
        _recommendationsChecked.value =
            recommendationSharedPreferencesRepository.isShowRecommendations(handlePreferences.getPatronId())
    }

    /**
     * showRecommendations is set only after processRecommended returns.
     * notifyShowRecommendations(true) gives Loading, then true, then Loaded, while a failure
     * leaves the flag unchanged and ends in Empty.
     */
    fun notifyShowRecommendations(show: Boolean) = load {
        processRecommended(show)
        _showRecommendations.value = show
    }

    private fun load(block: suspend () -> Unit) = viewModelScope.launch {
        _viewState.value = UiState.Loading
        _viewState.value = try {
            block()
            UiState.Loaded
        } catch (e: Exception) {
            UiState.Empty
        }
    }
}
