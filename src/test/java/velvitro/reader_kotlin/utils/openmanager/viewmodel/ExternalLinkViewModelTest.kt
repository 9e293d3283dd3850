package velvitro.reader_kotlin.utils.openmanager.viewmodel

import datasource.DataSource
import externallinkdata.ExternalLinkUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel.UiState

/**
 * The time statistic that leaving the external link screen posts, through ExternalLinkViewModel
 * built as ViewModelModule's ExternalLinkActivity scope builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkViewModelTest {
    private lateinit var server: LibraryServer
    private val koin get() = GlobalContext.get()
    private val dataSource get() = koin.get<DataSource>()

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin.get<PreferencesHandler>().apply {
            putString("base_url", server.baseUrl())
            setPatronId("p1")
        }
        runBlocking { dataSource.loginOtk("p1", "1234", null) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun posted(resourceId: String, startTime: Long, endTime: Long) =
        ExternalLinkViewModel(koin.get(), ExternalLinkUseCase(dataSource)).apply {
            postStatistics(resourceId, startTime, endTime)
            val end = System.currentTimeMillis() + 5000
            while (viewState.value == UiState.Idle || viewState.value == UiState.Loading) {
                check(System.currentTimeMillis() < end) { "Timed out" }
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }.viewState.value

    @Test
    fun aReportOnAnUnknownRecordOrAnUnreachableServerIsAnError() {
        assertEquals(UiState.Error, posted("999", 1_000L, 2_000L))
        server.stop()
        assertEquals(UiState.Error, posted("101", 1_000L, 2_000L))
    }
}
