/*
 * Checks the bookshelf tab of the main activity under Robolectric against a LibraryServer started
 * for the default patron, with an extra loan of record 101 checked out before the activity is
 * built. setUp selects the tab, advances the main looper 1.5 s and waits for five shelf items and
 * a laid-out row for 101, and every test starts from that state. Rows are found by record id
 * through the adapter's items and the view holder at that position. The options sheet,
 * confirmation dialogs and started activities are driven through Robolectric shadows. Outcomes are
 * checked on screen, in toasts and through the DataSource and LoanRepository held in Koin, which
 * covers both the server and local files.
 */
package bookshelf.views

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.LibraryServer
import testing.SignedIn
import us.BookshelfAdapter
import velvitro.reader.main.OptionsBottomSheetFragment
import velvitro.reader.main.view.MainActivity
import view.ReaderActivity
import java.time.Duration

/**
 * The Bookshelf tab as the main screen shows it, for p1 with the seed's loans (current: "The Quiet
 * Map" 103 PDF, "Lanterns at Sea" 107 EPUB, "Voices of the Port" 108 audio; expired: 109) and a
 * new loan of "Salt and Stone" (101).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a phone tall enough to show all rows
class BookshelfFragmentTest {
    /**
     * Started in setUp, locked by one test to hold back its answers, and passed to SignedIn.stop
     * after each test.
     */
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = SignedIn.start()
        runBlocking { GlobalContext.get().get<DataSource>().checkoutLoan("101", null, "CATALOG") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_bookshelf
        // the shelf loads 1.5 s after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Five items: the four seeded loans, current and expired, plus the new loan of 101.
        SignedIn.await { shelf().adapter?.itemCount == 5 && row("101") != null }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * The tab's fragment is tagged with the tab's id converted to a string.
     */
    private fun fragment() = activity.supportFragmentManager.findFragmentByTag(R.id.tab_bookshelf.toString()) as BookshelfFragment

    private fun shelf() = fragment().requireView().findViewById<RecyclerView>(R.id.rv_list)

    /**
     * Looks up the record's adapter position, then its view holder, which is null when that row is
     * not laid out.
     */
    private fun row(recordId: String) = (shelf().adapter as BookshelfAdapter).items.indexOfFirst { it.recordId == recordId }
        .let { shelf().findViewHolderForAdapterPosition(it) as BookshelfAdapter.ViewHolder? }

    /**
     * Lists the view and all its descendants depth-first, starting with the view itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Searches the latest dialog's whole window from its decor view and returns the first view of
     * the given type, throwing if there is none.
     */
    private fun <T : View> inLatestDialog(type: Class<T>): T = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance(type).first()

    /** Opens the row's options menu and picks the option with the given label. */
    private fun choose(recordId: String, label: Int) {
        // The options icon opens the sheet asynchronously, which is why the code waits for its tag
        // before reading it.
        row(recordId)!!.binding.gridOptions.performClick()
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag(OptionsBottomSheetFragment::class.java.name) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(OptionsBottomSheetFragment::class.java.name) as DialogFragment
        // Exactly one laid-out option must contain the label's text somewhere among its views, and
        // the wait after the tap holds until the sheet has been removed.
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until options.childCount).map { options.getChildAt(it) }.single { activity.getString(label) in texts(it) }.performClick()
        SignedIn.await { !sheet.isAdded }
    }

    /**
     * Taps the positive button of the latest AlertDialog, then drains the main looper so the
     * action it starts has begun.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The reader the main screen started, with the loan's id and its file's address. */
    private fun startedReader(): android.content.Intent {
        // Waits for a start, then takes that intent off the queue, so each call sees each started
        // activity once.
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.also { assertEquals(ReaderActivity::class.java.name, it.component!!.className) }
    }

    /**
     * single throws unless exactly one item has the record id; the reader receives the loan id,
     * not the record id.
     */
    private fun loanId(recordId: String) = (shelf().adapter as BookshelfAdapter).items.single { it.recordId == recordId }.loanId

    @Test
    fun listsThePatronsLoansWithTheirRows() {
        assertEquals("The Quiet Map", row("103")!!.viewModel.title.value)
        // The cover must load from the server's covers path for the record.
        SignedIn.assertCover(server.baseUrl() + "covers/101.png", row("101")!!.binding.imageCover)
        assertEquals(View.VISIBLE, shelf().visibility)
        assertEquals("Salt and Stone", (row("101")!!.binding.textTitle as TextView).text.toString())
        assertEquals("Clara Vidal", row("101")!!.binding.textAuthor.text.toString())
    }

    @Test
    fun renewShowsTheNewExpiry() {
        // The old expiry text is kept so the wait ends once the renewal has changed it.
        val before = row("101")!!.binding.textExpireDate.text.toString()
        row("101")!!.binding.buttonRenew.performClick()
        SignedIn.await { row("101")!!.binding.textExpireDate.text.toString() != before }
        assertEquals(activity.getString(R.string.BOOKSHELF_TOAST_LOAN_EXTENDED), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun returnThroughTheMenuRemovesTheRowAndAsksForARating() {
        choose("101", R.string.BOOKSHELF_RETURN_LOAN)
        confirm()
        // Returning 101 must leave four items, and the server's loans must be the four seeded ones
        // in this order.
        SignedIn.await { shelf().adapter!!.itemCount == 4 }
        assertEquals(activity.getString(R.string.BOOKSHELF_TOAST_TITLE_RETURNED), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("103", "107", "108", "109"), runBlocking { GlobalContext.get().get<DataSource>().getLoansRecords("p1") }.map { it.recordId })
        // then the patron is asked to rate the book, and the rating reaches the record
        SignedIn.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.RATINGS_ASK_FOR_RATING) }
        // The first confirm accepts the rating question, the rating dialog is then set to 4 stars,
        // and the second confirm sends the rating.
        confirm()
        inLatestDialog(RatingBar::class.java).rating = 4f
        confirm()
        // A review for 101 by p1 with a rating of 4 must appear on the server.
        SignedIn.await { runBlocking { GlobalContext.get().get<DataSource>().getReviews("101") }.any { it.patronId == "p1" && it.rating == 4f } }
    }

    @Test
    fun aProblemIsReportedThroughTheMenu() {
        choose("101", R.string.REPORT_ERROR_TITLE)
        // The text goes into the dialog's first EditText, and the toast confirms the report was
        // sent.
        inLatestDialog(EditText::class.java).setText("The last chapter is missing.")
        confirm()
        SignedIn.await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.REPORT_ISSUE_SENT) }
    }

    @Test
    fun aDownloadIsCancelledFromItsProgress() {
        // the server answers nothing while the test holds it, so the download waits for its file
        synchronized(server) {
            // The download starts, its progress circle shows, and tapping the circle cancels it,
            // all while the lock keeps the file from arriving first.
            row("101")!!.binding.iconDownload.performClick()
            SignedIn.await { row("101")!!.binding.circleDownloadProgress.visibility == View.VISIBLE }
            row("101")!!.binding.circleDownloadProgress.performClick()
        }
        SignedIn.await { row("101")!!.binding.iconDownload.visibility == View.VISIBLE }
        // A cancelled download must leave no file for 101 on disk.
        assertFalse(GlobalContext.get().get<bookshelf.LoanRepository>().file("101").exists())
    }

    @Test
    fun aFailedDownloadSaysSo() {
        // The loan is returned on the server first, so the file request fails while the row still
        // shows 101.
        runBlocking { GlobalContext.get().get<DataSource>().returnCheckoutLoan(101, loanId("101")) }
        row("101")!!.binding.iconDownload.performClick()
        SignedIn.await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.BOOKSHELF_FAILED_DOWNLOAD) }
        // After the failure the download icon is back, so the patron can try again.
        assertEquals(View.VISIBLE, row("101")!!.binding.iconDownload.visibility)
    }

    @Test
    fun downloadedFileIsDeletedThroughTheMenu() {
        row("101")!!.binding.iconDownload.performClick()
        // iconDownloaded shows once the file is saved, and the size label must match the file's
        // length as AppUtils.formatSize formats it.
        SignedIn.await { row("101")!!.binding.iconDownloaded.visibility == View.VISIBLE }
        val file = GlobalContext.get().get<bookshelf.LoanRepository>().file("101")
        assertEquals(View.VISIBLE, row("101")!!.binding.textSize.visibility)
        assertEquals(utils.AppUtils.formatSize(file.length()), row("101")!!.binding.textSize.text.toString())
        choose("101", R.string.BOOKSHELF_DELETE_FILE)
        // Confirming the delete must remove the file, bring back the download icon and hide the
        // size.
        confirm()
        SignedIn.await { row("101")!!.binding.iconDownload.visibility == View.VISIBLE }
        assertFalse(file.exists())
        assertEquals(View.GONE, row("101")!!.binding.textSize.visibility)
    }

    @Test
    fun aRowShowsTheDayItsLoanEnds() {
        val end = runBlocking { GlobalContext.get().get<DataSource>().getLoansRecords("p1") }.single { it.recordId == "107" }.endDate
        // The expected text is the server's end date for 107, formatted with the device's date
        // format.
        assertEquals(android.text.format.DateFormat.getDateFormat(activity).format(java.sql.Date.valueOf(end)),
            row("107")!!.binding.textExpireDate.text.toString())
    }

    @Test
    fun theSeededCurrentLoansOfEachFormatOpen() {
        // PDF 103 and EPUB 107 must both open the reader with their own loan ids; startedReader
        // takes each intent off the queue, so the second check sees the second start.
        for (recordId in listOf("103", "107")) {
            row(recordId)!!.binding.root.performClick()
            assertEquals(loanId(recordId), startedReader().getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
        }
        // the audio loan opens in the player
        row("108")!!.binding.root.performClick()
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        // The audio loan 108 starts the audio player with its record id, not with a loan id.
        assertEquals("108", shadowOf(activity).nextStartedActivity.getStringExtra(app.nube.NubePlayerActivity.EXTRA_RECORD_ID))
    }

    @Test
    fun theServerRefusesTheFileOfAnExpiredLoan() {
        // The server refuses the file of the expired loan 109, so the row's error view must show
        // and no file may be saved.
        row("109")!!.binding.iconDownload.performClick()
        SignedIn.await { row("109")!!.binding.errorView.visibility == View.VISIBLE }
        assertFalse(GlobalContext.get().get<bookshelf.LoanRepository>().file("109").exists())
    }

    @Test
    fun openingALoanStartsTheReader() {
        row("101")!!.binding.root.performClick()
        val reader = startedReader()
        assertEquals(loanId("101"), reader.getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
        // The file path must end in loans/101/file.
        assertTrue(reader.getStringExtra(ReaderActivity.EXTRA_PATH)!!.endsWith("/loans/101/file"))
    }

    @Test
    fun streamingOverMobileDataAsksFirst() {
        // On a cellular network, opening 101 must ask before streaming and start nothing until the
        // question is confirmed.
        SignedIn.online(true, android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
        row("101")!!.binding.root.performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE) }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        confirm()
        assertEquals(loanId("101"), startedReader().getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
    }

    @Test
    fun autoOpenOpensTheLoanOfARecord() {
        // Calls the fragment directly with a record id; it must find that record's loan and start
        // the reader with the loan's id.
        fragment().openLoanByRecordId("101")
        assertEquals(loanId("101"), startedReader().getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
    }

    @Test
    fun infoOpensTheRecord() {
        choose("101", R.string.BOOKSHELF_TITLE_INFO)
        // The record screen is a fragment tagged record, and it must become visible.
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag("record")?.isVisible == true }
    }
}
