/*
 * Checks the ranking summary's view model for patron p3. It stays Hidden when the loaded library
 * configuration offers no gamification. It ends in Error when the saved configuration is cleared
 * and the server is stopped. The view model is built with its use case wrapped around a
 * Koin-supplied source.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.os.Looper
import gamificationdata.ResumeRankingUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import testing.SignedIn
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel.State

/** The ranking summary's view model, built as ViewModelModule's line builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RankingViewModelsTest {
    private val server = SignedIn.start("p3")
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun resumeViewModel() =
        ResumeRankingViewModel(koin.get(), ResumeRankingUseCase(koin.get()), koin.get(), koin.get())

    @Test
    fun summaryStaysHiddenWhereTheLibraryHasNoGamificationAndFailsWithoutTheServer() {
        val hidden = resumeViewModel().apply { loadResumeRanking() }
        // Runs the main looper's pending tasks so loading can finish before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(State.Hidden, hidden.viewState.value)

        // The saved configuration is cleared before the server stops, so the second view model
        // cannot reuse it.
        koin.get<PreferencesHandler>().putString("configuration", null)
        server.stop()
        val failed = resumeViewModel().apply { loadResumeRanking() }
        SignedIn.await { failed.viewState.value == State.Error }
    }
}
