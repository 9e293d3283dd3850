/*
 * Drives the bookshelf view model through loading, renewing, downloading and opening loans. Each
 * test first assigns `server` by signing a patron in, optionally seeding a loan through
 * DataSource. It then builds the view model from Koin and waits until the state becomes
 * ContentState. Adapter callbacks are invoked directly, as a row click would invoke them. Results
 * are read from the view model's one-shot event LiveData.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.net.NetworkCapabilities
import bookshelf.BookshelfItem
import bookshelf.LoanRepository
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import ms.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.utils.network.exceptions.ResponseException

/** The bookshelf's jobs through its view model, as its ViewModelModule line builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BookshelfViewModelTest {
    /**
     * Every test must assign this before doing anything else, because tearDown reads it.
     */
    private lateinit var server: LibraryServer
    /**
     * A getter rather than a stored value, so Koin is looked up after the test's own
     * SignedIn.start instead of when the test class is constructed.
     */
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<PreferencesHandler>()

    @After
    fun tearDown() = SignedIn.stop(server)

    /** Signs patron p2 in, with a loan of record 101 ("Salt and Stone", EPUB). */
    private fun patronWithLoan() {
        server = SignedIn.start("p2")
        runBlocking { koin.get<DataSource>().checkoutLoan("101", null, "CATALOG") }
    }

    /**
     * All nineteen constructor arguments are resolved by type from Koin, in declaration order.
     */
    private fun viewModel() = with(koin) {
        BookshelfViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    /**
     * Returns the adapter's rows once loading has reached ContentState, so indexing into the
     * result sees the loaded loans.
     */
    private fun BookshelfViewModel.loaded(): List<BookshelfItem> {
        loadData()
        SignedIn.await { viewState.value is BookshelfViewModel.ViewState.ContentState }
        return adapter.items
    }

    @Test
    fun patronWithoutLoansSeesTheEmptyState() {
        server = SignedIn.start("p3")
        val viewModel = viewModel()
        viewModel.loaded()
        assertTrue((viewModel.viewState.value as BookshelfViewModel.ViewState.ContentState).emptyData)
    }

    @Test
    fun renewRefusedShowsTheServerMessage() {
        patronWithLoan()
        preferences.setPatronId("p3")
        // Patron p3 places a hold on record 101 while p2 has it on loan. Switching back to p2
        // makes the later renewal one the server refuses.
        runBlocking { koin.get<DataSource>().requestHold("101", null, "CATALOG") }
        preferences.setPatronId("p2")
        val viewModel = viewModel()
        // Calls the renew callback with the first row, which is p2's loan of 101.
        viewModel.adapter.onRenewClick!!(viewModel.loaded()[0])
        SignedIn.await { viewModel.showErrorRenewLoan.value != null }
        val error = viewModel.showErrorRenewLoan.value!!.peekContent()
        assertTrue(error is ResponseException)
        assertEquals("The record has holds", error.message)
        // After the refusal the row still reports that it can be renewed.
        assertTrue(viewModel.adapter.items[0].canRenew())
    }

    @Test
    fun downloadAsksFirstOnMobileDataAndNeedsAConnection() {
        patronWithLoan()
        val viewModel = viewModel()
        val row = viewModel.loaded()[0]
        // On a cellular connection the download click only asks for confirmation. The row stays
        // Available instead of starting a download.
        SignedIn.online(true, NetworkCapabilities.TRANSPORT_CELLULAR)
        viewModel.adapter.onDownloadClick!!(row)
        assertEquals(row, viewModel.showQuestionDataMobileDownload.value!!.peekContent())
        assertTrue(row.downloadState is DownloadState.Available)
        // With no connection, the same click shows the no-internet error instead of the question.
        SignedIn.online(false)
        viewModel.adapter.onDownloadClick!!(row)
        assertEquals(R.string.ERROR_NO_INTERNET_NO_STREAMING, viewModel.showErrorDialog.value!!.peekContent())
    }

    @Test
    fun automaticDownloadFetchesTheLoansTheSettingsAskFor() {
        patronWithLoan()
        // The preference is set before the view model is built and loaded, so loading sees
        // automatic download turned on.
        preferences.putString("automatic_download", "true")
        val row = viewModel().loaded()[0]
        // The download runs without any click; the test waits on the row itself and then checks
        // that the file exists.
        SignedIn.await { row.downloadState is DownloadState.Downloaded }
        assertTrue(koin.get<LoanRepository>().file("101").exists())
    }

    @Test
    fun openingAnExpiredLoanShowsItsError() {
        // p1's seeded loan of record 109 has ended
        server = SignedIn.start()
        val viewModel = viewModel()
        // The loan is picked by record id, so the test does not depend on the order of the seeded
        // rows.
        viewModel.openLoan(viewModel.loaded().single { it.recordId == "109" }, true)
        SignedIn.await { viewModel.showErrorDialog.value != null }
        assertEquals(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE, viewModel.showErrorDialog.value!!.peekContent())
    }
}
