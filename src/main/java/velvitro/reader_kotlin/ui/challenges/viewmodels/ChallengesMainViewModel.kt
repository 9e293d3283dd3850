package velvitro.reader_kotlin.ui.challenges.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preferences.PreferencesHandler
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The phone's challenges screen: it keeps the history filter chosen in its menu for as long as the
 * screen lives. ViewModelModule hands it the UI dispatcher and the preferences.
 */
class ChallengesMainViewModel(
    uiDispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") preferences: PreferencesHandler
) : ScopedViewModel(uiDispatcher) {

    private var historyTypeViewSelected = HistoryChallengesViewModel.HistoryType.ALL

    /** The screen loads nothing itself, so its state stays Success. */
    val stateView: StateFlow<UiState> = MutableStateFlow(UiState.Success)

    fun getHistoryTypeViewSelected() = historyTypeViewSelected

    fun setHistoryTypeViewSelected(historyType: HistoryChallengesViewModel.HistoryType) {
        historyTypeViewSelected = historyType
    }

    sealed class UiState {
        object Loading : UiState()
        object Success : UiState()
        object Error : UiState()
    }
}
