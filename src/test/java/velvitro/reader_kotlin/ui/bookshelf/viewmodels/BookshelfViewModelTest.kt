package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import bookshelf.BookshelfItem
import bookshelf.LoanRepository
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import ms.DownloadState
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.utils.network.exceptions.ResponseException
import java.time.Duration

/** The bookshelf's jobs through its view model, as its ViewModelModule line builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BookshelfViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var preferences: PreferencesHandler

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        preferences = koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }
        network(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** The device's network: a transport with internet, or none (-1). */
    private fun network(transport: Int) {
        val manager = koin.get<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (transport >= 0) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addTransportType(transport)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Signs a patron in as the app keeps it, with a loan of record 101 ("Salt and Stone", EPUB). */
    private fun patronWithLoan(patronId: String = "p2") = runBlocking {
        preferences.setPatronId(patronId)
        preferences.setLibrary(ClientLibrary("lib1", "Central Library", "central"))
        koin.get<DataSource>().run {
            getConfiguration(null, patronId)
            checkoutLoan("101", null, "CATALOG")
        }
    }

    private fun viewModel() = with(koin) {
        BookshelfViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun BookshelfViewModel.loaded(): List<BookshelfItem> {
        loadData()
        waitFor { viewState.value is BookshelfViewModel.ViewState.ContentState }
        return adapter.items
    }

    @Test
    fun patronWithoutLoansSeesTheEmptyState() {
        preferences.setPatronId("p3")
        val viewModel = viewModel()
        viewModel.loaded()
        assertTrue((viewModel.viewState.value as BookshelfViewModel.ViewState.ContentState).emptyData)
    }

    @Test
    fun renewRefusedShowsTheServerMessage() {
        runBlocking {
            preferences.setPatronId("p3")
            koin.get<DataSource>().requestHold("101", null, "CATALOG")
        }
        patronWithLoan()
        val viewModel = viewModel()
        viewModel.adapter.onRenewClick!!(viewModel.loaded()[0])
        waitFor { viewModel.showErrorRenewLoan.value != null }
        val error = viewModel.showErrorRenewLoan.value!!.peekContent()
        assertTrue(error is ResponseException)
        assertEquals("The record has holds", error.message)
        assertTrue(viewModel.adapter.items[0].canRenew())
    }

    @Test
    fun downloadAsksFirstOnMobileDataAndNeedsAConnection() {
        patronWithLoan()
        val viewModel = viewModel()
        val row = viewModel.loaded()[0]
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        viewModel.adapter.onDownloadClick!!(row)
        assertEquals(row, viewModel.showQuestionDataMobileDownload.value!!.peekContent())
        assertTrue(row.downloadState is DownloadState.Available)
        network(-1)
        viewModel.adapter.onDownloadClick!!(row)
        assertEquals(R.string.ERROR_NO_INTERNET_NO_STREAMING, viewModel.showErrorDialog.value!!.peekContent())
    }

    @Test
    fun automaticDownloadFetchesTheLoansTheSettingsAskFor() {
        patronWithLoan()
        preferences.putString("automatic_download", "true")
        val row = viewModel().loaded()[0]
        waitFor { row.downloadState is DownloadState.Downloaded }
        assertTrue(koin.get<LoanRepository>().file("101").exists())
    }

    @Test
    fun openingAnExpiredLoanShowsItsError() {
        // p1's seeded loan of record 109 has ended
        preferences.setPatronId("p1")
        preferences.setLibrary(ClientLibrary("lib1", "Central Library", "central"))
        val viewModel = viewModel()
        viewModel.openLoan(viewModel.loaded().single { it.recordId == "109" }, true)
        waitFor { viewModel.showErrorDialog.value != null }
        assertEquals(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE, viewModel.showErrorDialog.value!!.peekContent())
    }
}
