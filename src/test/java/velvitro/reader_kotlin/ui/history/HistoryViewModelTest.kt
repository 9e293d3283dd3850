package velvitro.reader_kotlin.ui.history

import android.os.Looper
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import velvitro.reader.base.view.App
import velvitro.reader.utils.widgets.ButtonView.State
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

/**
 * The history view model built as ViewModelModule's line builds it, against the stand-in server.
 * The screen itself gets it once ViewModelModule loads.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        koin.get<PreferencesHandler>().putString("base_url", server.baseUrl())
        dataSource = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun signIn(patronId: String, pin: String) {
        runBlocking { dataSource.loginOtk(patronId, pin, null) }
        koin.get<PreferencesHandler>().setPatronId(patronId)
    }

    private fun viewModel() = HistoryViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun HistoryViewModel.loaded() = viewState.value is ViewState.Content && adapter.itemCount > 0

    private fun HistoryViewModel.button(recordId: String) = adapter.items.single { it.recordId == recordId }.buttonType

    @Test
    fun historyIsListedPageByPageAsTheAdapterAsksForMore() {
        signIn("p1", "1234")
        val viewModel = viewModel()
        viewModel.loadData(true, 2)
        waitUntil { viewModel.loaded() }
        assertEquals(listOf("102", "101"), viewModel.adapter.items.map { it.recordId })

        viewModel.adapter.onItemMoved(4, 2)
        waitUntil { viewModel.adapter.itemCount == 3 }
        assertEquals(listOf("102", "101", "104"), viewModel.adapter.items.map { it.recordId })

        // a short page ended the history: asking again loads nothing
        viewModel.adapter.onItemMoved(5, 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, viewModel.adapter.itemCount)
    }

    @Test
    fun holdsFallBackToTheLocalStoreWhenTheServerFails() {
        signIn("p2", "5678")
        val online = viewModel()
        online.loadAllData()
        waitUntil { online.loaded() }
        assertEquals(State.ALREADY_HOLD, online.button("103"))
        assertEquals(listOf("103"), App.getDBInstance().holdDao().all.map { it.key })

        // the server knows no such patron, so the holds call fails; the history still loads
        koin.get<PreferencesHandler>().setPatronId("p9")
        val offline = viewModel()
        offline.loadAllData()
        waitUntil { offline.loaded() }
        assertEquals(State.ALREADY_HOLD, offline.button("103"))
    }

    @Test
    fun aCorporateLibraryIsCorporate() {
        runBlocking { dataSource.getConfiguration("harbour.example.org", "") }
        assertTrue(viewModel().isCorporate())
        runBlocking { dataSource.getConfiguration("central.example.org", "") }
        assertFalse(viewModel().isCorporate())
    }
}
