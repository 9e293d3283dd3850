/*
 * Checks that the statistics view model gives one entry per kind of resource and the figures
 * behind the share message. It loads p1's seeded e-book and audiobook reading. The shared card
 * sums both: 3600 s + 900 s = 4500 s, or 1h 15m, over 2 titles. A card for a single kind reports
 * that resource's percentage and time.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import records.RecordInfoUseCase
import statistics.AvailableResource
import statistics.ResourceType
import statisticsdata.StatisticsUseCase
import testing.SignedIn

/**
 * The statistics screen's figures through its view model, built as ViewModelModule's line builds
 * it. Seed: p1 has the e-book 103 on loan (3600 s, 35 %) and the audiobook 102 in its history (900 s, 30 %).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsViewModelTest {
    private val server = SignedIn.start("p1", "1234")
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    @Test
    fun statisticsShowThePatronsKindsOfResourceAndTheSharedCardsFigures() {
        val viewModel = StatisticsViewModel(koin.get(), StatisticsUseCase(koin.get()), RecordInfoUseCase(koin.get()))
        viewModel.loadData()
        SignedIn.await { viewModel.availableResources.value != null }
        // The entries are listed e-book first, then audio, each with one title and its seconds.
        assertEquals(listOf(AvailableResource(ResourceType.EBOOK, 1, 3600), AvailableResource(ResourceType.AUDIO, 1, 900)),
            viewModel.availableResources.value)
        assertEquals("The Quiet Map", viewModel.getCoverDrawable(ResourceType.EBOOK)!!.title)

        // getSharedMessage also sets percentageOrTitles and totalTime, which are read in the next
        // line.
        assertTrue(viewModel.getSharedMessage(1, null).contains("2 titles in 1h 15m"))
        assertEquals(2 to 4500L, viewModel.percentageOrTitles to viewModel.totalTime)
        // For the audio card the first field holds the 30 % from the seed rather than a title
        // count.
        viewModel.getSharedMessage(0, ResourceType.AUDIO)
        assertEquals(30 to 900L, viewModel.percentageOrTitles to viewModel.totalTime)
    }
}
