package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.os.Looper
import datasource.DataSource
import gamificationdata.ResumeRankingUseCase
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
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.State

/** The ranking summary's view model, built as ViewModelModule's line builds it, against the stand-in server. */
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
}
