package velvitro.reader_kotlin.ui.statistics.viewmodels

import android.os.Looper
import datasource.DataSource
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
import records.RecordInfoUseCase
import statistics.AvailableResource
import statistics.ResourceType
import statisticsdata.StatisticsUseCase
import stubserver.LibraryServer

/**
 * The statistics screen's figures through its view model, built as ViewModelModule's line builds
 * it. Seed: p1 has the e-book 103 on loan (3600 s, 35 %) and the audiobook 102 in its history (900 s, 30 %).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()); setPatronId("p1") }
        runBlocking { koin.get<DataSource>().loginOtk("p1", "1234", null) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun statisticsShowThePatronsKindsOfResourceAndTheSharedCardsFigures() {
        val viewModel = StatisticsViewModel(koin.get(), StatisticsUseCase(koin.get()), RecordInfoUseCase(koin.get()))
        viewModel.loadData()
        val end = System.currentTimeMillis() + 5000
        while (viewModel.availableResources.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(AvailableResource(ResourceType.EBOOK, 1, 3600), AvailableResource(ResourceType.AUDIO, 1, 900)),
            viewModel.availableResources.value)
        assertEquals("The Quiet Map", viewModel.getCoverDrawable(ResourceType.EBOOK)!!.title)

        assertTrue(viewModel.getSharedMessage(1, null).contains("2 titles in 1h 15m"))
        assertEquals(2 to 4500L, viewModel.percentageOrTitles to viewModel.totalTime)
        viewModel.getSharedMessage(0, ResourceType.AUDIO)
        assertEquals(30 to 900L, viewModel.percentageOrTitles to viewModel.totalTime)
    }
}
