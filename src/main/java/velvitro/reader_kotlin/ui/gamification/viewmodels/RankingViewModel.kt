package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.gamification.ranking.RankingAdapter
import gamificationsettings.RankingUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import preferences.PreferencesHandler
import ut.RankingUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** One ranking page: the patrons of the ranking a RankingUi names, in the adapter the list shows. */
class RankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val rankingUseCase: RankingUseCase,
    private val preferences: PreferencesHandler
) : ScopedViewModel(uiDispatcher) {

    val adapter = RankingAdapter()

    /** The list stays as it was when the ranking cannot be had. */
    fun loadData(rankingUi: RankingUi) {
        launch {
            runCatching { rankingUseCase.getEntries(preferences.getPatronId(), rankingUi.type) }
                .onSuccess { adapter.items = it }
        }
    }
}
