/*
 * Fetches the patron's rankings as a map keyed by ranking type and stores them converted to
 * RankingUi. It feeds the platform month and all-time rankings into two cards, whose position,
 * score and user count are LiveData maps of the card. The four ranking getters read the stored map
 * when called, so until a load succeeds they return RankingUi(type) placeholders. viewState leaves
 * Hidden only through loadResumeRanking, which moves it to Shown, Empty or Error.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import gamification.Ranking
import gamificationdata.ResumeRankingUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import preferences.PreferencesHandler
import ut.RankingUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import wo.GetConfiguration

/**
 * The ranking summary: the monthly and the all-time card show the patron's platform rankings, and
 * each card's detail pages are its centre and platform rankings.
 */
class ResumeRankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val resumeRankingUseCase: ResumeRankingUseCase,
    private val preferences: PreferencesHandler,
    private val getConfiguration: GetConfiguration
) : ScopedViewModel(uiDispatcher) {

    /**
     * Hidden until the rankings first arrive, and while the library's configuration has no
     * gamification section; Empty when the server has none of them for the patron.
     */
    enum class State { Hidden, Shown, Empty, Error }

    private val _viewState = MutableStateFlow(State.Hidden)
    val viewState: StateFlow<State> = _viewState

    private var rankings: Map<String, RankingUi> = emptyMap()

    val monthRankingCenter: RankingUi get() = ranking(CENTER_MONTH)
    val monthRankingPlatform: RankingUi get() = ranking(PLATFORM_MONTH)
    val globalRankingCenter: RankingUi get() = ranking(CENTER_ALL_TIME)
    val globalRankingPlatform: RankingUi get() = ranking(PLATFORM_ALL_TIME)

    private val monthCard = MutableLiveData<RankingUi>()
    private val globalCard = MutableLiveData<RankingUi>()

    val monthPosition: LiveData<Int> = monthCard.map { it.position }
    val monthScore: LiveData<Int> = monthCard.map { it.points }
    val monthTotalUsers: LiveData<Int> = monthCard.map { it.totalUsers }
    val globalPosition: LiveData<Int> = globalCard.map { it.position }
    val globalScore: LiveData<Int> = globalCard.map { it.points }
    val globalTotalUsers: LiveData<Int> = globalCard.map { it.totalUsers }

    private fun ranking(type: String) = rankings[type] ?: RankingUi(type)

    fun loadResumeRanking() {
        // Returns only when a configuration exists and its sections lack gamification. A null
        // configuration or null sections gives null, which is not false, so loading goes on.
        if (getConfiguration.execute()?.sections?.contains("gamification") == false) return
        launch {
            try {
                val found = resumeRankingUseCase.getRanking(preferences.getPatronId())
                // An empty map also passes this check, since all is true for no values, so it ends
                // in Empty too.
                if (found.values.all { it == null }) {
                    _viewState.value = State.Empty
                    return@launch
                }
                rankings = found.mapValues { (type, ranking) -> ranking.asUi(type) }
                // The cards are set only after rankings is replaced, because monthRankingPlatform
                // and globalRankingPlatform read that map.
                monthCard.value = monthRankingPlatform
                globalCard.value = globalRankingPlatform
                _viewState.value = State.Shown
            } catch (e: Exception) {
                _viewState.value = State.Error
            }
        }
    }

    /**
     * Takes currentPosition as 1-based, so position 3 reads entries[2] for the score. A position
     * outside the list gives 0 points, and totalUsers is the entry count.
     */
    private fun Ranking?.asUi(type: String) = if (this == null) RankingUi(type) else
        RankingUi(type, currentPosition, entries.getOrNull(currentPosition - 1)?.points ?: 0, entries.size)

    companion object {
        const val CENTER_MONTH = "centerMonth"
        const val PLATFORM_MONTH = "platformMonth"
        const val CENTER_ALL_TIME = "centerAllTime"
        const val PLATFORM_ALL_TIME = "platformAllTime"
    }
}
