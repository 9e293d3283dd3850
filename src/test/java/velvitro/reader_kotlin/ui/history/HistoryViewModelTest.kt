/*
 * Checks HistoryViewModel's paging and how it marks titles already on hold. History is loaded a
 * page at a time as the adapter reports scrolling, and a short page ends the paging. Holds come
 * from the server and are also kept in the local hold table. When the holds call fails, the rows
 * still show as already on hold from that table.
 */
package velvitro.reader_kotlin.ui.history

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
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
    /**
     * Assigned first in each test, because tearDown reads it.
     */
    private lateinit var server: LibraryServer
    /**
     * A getter, so Koin is looked up after the test's SignedIn.start has run.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun viewModel() = HistoryViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    /**
     * Content alone is not enough; the helper also waits for rows to reach the adapter.
     */
    private fun HistoryViewModel.loaded() = viewState.value is ViewState.Content && adapter.itemCount > 0

    private fun HistoryViewModel.button(recordId: String) = adapter.items.single { it.recordId == recordId }.buttonType

    @Test
    fun historyIsListedPageByPageAsTheAdapterAsksForMore() {
        // The first load asks for two items and gets 102 then 101.
        server = SignedIn.start("p1", "1234")
        val viewModel = viewModel()
        viewModel.loadData(true, 2)
        SignedIn.await { viewModel.loaded() }
        assertEquals(listOf("102", "101"), viewModel.adapter.items.map { it.recordId })

        // Reporting a move near the end asks for the next page, which adds only 104.
        viewModel.adapter.onItemMoved(4, 2)
        SignedIn.await { viewModel.adapter.itemCount == 3 }
        assertEquals(listOf("102", "101", "104"), viewModel.adapter.items.map { it.recordId })

        // a short page ended the history: asking again loads nothing
        viewModel.adapter.onItemMoved(5, 3)
        // Runs pending main-thread work, so a further page request would have had time to land.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, viewModel.adapter.itemCount)
    }

    @Test
    fun holdsFallBackToTheLocalStoreWhenTheServerFails() {
        server = SignedIn.start("p2", "5678")
        val online = viewModel()
        online.loadAllData()
        SignedIn.await { online.loaded() }
        assertEquals(State.ALREADY_HOLD, online.button("103"))
        // The hold from the server is also stored in the local database under record 103.
        assertEquals(listOf("103"), App.getDBInstance().holdDao().all.map { it.key })

        // the server knows no such patron, so the holds call fails; the history still loads
        koin.get<PreferencesHandler>().setPatronId("p9")
        val offline = viewModel()
        offline.loadAllData()
        SignedIn.await { offline.loaded() }
        // The button still shows the hold, taken from the local store.
        assertEquals(State.ALREADY_HOLD, offline.button("103"))
    }
}
