package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.os.Looper
import androidx.lifecycle.LiveData
import datasource.DataSource
import gamificationdata.ResumeRankingUseCase
import gamificationdata.ScoreDetailsUseCase
import gamificationsettings.RankingUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import ut.RankingUi
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.State

/**
 * The ranking summary, a ranking page and the score details through their view models, built as
 * ViewModelModule's lines build them, against the stand-in server. Seed: in the month p3 (40) leads
 * p1 (15) and p2 (5); over all time p2 (200) leads p1 (120) and p3 (80); p3 is of another library.
 */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelsTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()); setPatronId("p1") }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun resumeViewModel() =
        ResumeRankingViewModel(koin.get(), ResumeRankingUseCase(koin.get()), koin.get(), koin.get())

    private fun <T> LiveData<T>.shown(): T? = also { it.observeForever {} }.value

    @Test
    fun cardsShowThePatronsPlatformPointsAndPositionsAndHandOnTheirRankings() {
        val viewModel = resumeViewModel().apply { loadResumeRanking() }
        waitUntil { viewModel.viewState.value == State.Shown }
        assertEquals(listOf(2, 15, 5), listOf(viewModel.monthPosition.shown(), viewModel.monthScore.shown(),
            viewModel.monthTotalUsers.shown()))
        assertEquals(listOf(2, 120, 5), listOf(viewModel.globalPosition.shown(), viewModel.globalScore.shown(),
            viewModel.globalTotalUsers.shown()))
        assertEquals(RankingUi("centerMonth", 1, 15, 3), viewModel.monthRankingCenter)
        assertEquals(RankingUi("platformAllTime", 2, 120, 5), viewModel.globalRankingPlatform)
    }

    @Test
    fun summaryStaysHiddenWhereTheLibraryHasNoGamificationAndFailsWithoutTheServer() {
        runBlocking { koin.get<DataSource>().getConfiguration(null, "p3") }
        koin.get<PreferencesHandler>().setPatronId("p3")
        val hidden = resumeViewModel().apply { loadResumeRanking() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(State.Hidden, hidden.viewState.value)

        koin.get<PreferencesHandler>().putString("configuration", null)
        server.stop()
        val failed = resumeViewModel().apply { loadResumeRanking() }
        waitUntil { failed.viewState.value == State.Error }
    }

    @Test
    fun rankingPageListsItsRankingsPatronsBestFirst() {
        val viewModel = RankingViewModel(koin.get(), RankingUseCase(koin.get()), koin.get())
        viewModel.loadData(RankingUi("platformMonth"))
        waitUntil { viewModel.adapter.items.isNotEmpty() }
        assertEquals(listOf("Marta Sol", "Ana Ruiz", "Luis Gil", "Iker Mar", "Guest"), viewModel.adapter.items.map { it.name })
        viewModel.loadData(RankingUi("centerAllTime"))
        waitUntil { viewModel.adapter.items.size == 3 }
        assertEquals(listOf(200, 120, 0), viewModel.adapter.items.map { it.points })
    }

    @Test
    fun scoreDetailsListTheMonthsPointsOrAllOfThem() {
        val viewModel = ScoreDetailsViewModel(ScoreDetailsUseCase(koin.get()))
        viewModel.loadScoreDetails(false)
        waitUntil { viewModel.loading.value == false }
        assertEquals(listOf("Loan", "Review"), viewModel.details.value!!.map { it.title })
        viewModel.loadScoreDetails(true)
        waitUntil { viewModel.loading.value == false }
        assertEquals(120, viewModel.details.value!!.sumOf { it.score.toInt() })
    }
}
