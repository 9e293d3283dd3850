/*
 * Robolectric tests of the record detail screen inside the main activity, run against the library
 * server that SignedIn starts. Each test picks the acting patron through preferences and opens a
 * record through the activity. It then waits until the fragment under the record tag shows both
 * its loan button and its reviews label. Actions are checked from outside the screen: by reading
 * the server back through DataSource, by the next started intent, or by the latest toast or
 * dialog. Waits pass a condition to SignedIn.await, and clicks go through click() so that
 * ButterKnife's debouncing does not drop them.
 */
package velvitro.reader.record.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import butterknife.internal.DebouncingOnClickListener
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.PreferencesHandler
import stubserver.LibraryServer
import tabs.CatalogTab
import us.BookshelfAdapter
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import view.ReaderActivity

@RunWith(RobolectricTestRunner::class)
class RecordInfoFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var preferences: PreferencesHandler
    private lateinit var dataSource: DataSource
    /**
     * Built lazily on its first use inside a test. setUp has therefore already run, and a patron
     * id set just before that first use is already stored when the activity is set up.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = SignedIn.start()
        preferences = GlobalContext.get().get()
        dataSource = GlobalContext.get().get()
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /** Opens the record as the main screen does, as the patron, and waits for its main button. */
    private fun open(patronId: String, recordId: String): RecordInfoFragment {
        // The patron is stored before the activity is first touched on the next line, so with the
        // lazy activity it is already in place when the main screen sets up.
        preferences.setPatronId(patronId)
        activity.openRecord(recordId, CatalogTab.CATALOG)
        return shown()
    }

    private fun shown(): RecordInfoFragment {
        // Runs the transaction that openRecord committed, so the record host can be found.
        activity.supportFragmentManager.executePendingTransactions()
        var fragment: RecordInfoFragment? = null
        SignedIn.await {
            // The record screen is the first child of the fragment tagged record. It counts as
            // ready only once the loan button and the reviews label are both visible.
            val host = activity.supportFragmentManager.findFragmentByTag("record")
            fragment = host?.childFragmentManager?.fragments?.firstOrNull() as? RecordInfoFragment
            fragment?.let { it.btnLoan.visibility == View.VISIBLE && it.valueReview.visibility == View.VISIBLE } == true
        }
        return fragment!!
    }

    /** The first view of the type in the dialog. */
    private fun <T : View> AlertDialog.find(type: Class<T>): T = views(window!!.decorView).filterIsInstance(type).first()

    /**
     * Lists the root and every descendant depth-first, each parent before its children, so first()
     * returns the earliest match in that order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * ButterKnife's click debouncing re-enables clicks through a handler made on the first test's
     * main looper, which later tests do not run: it is re-enabled here before each click.
     */
    private fun click(view: View) {
        // The field is static, so the receiver passed to setBoolean is null.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        view.performClick()
    }

    /**
     * Takes the next started intent off the record and returns its data URI, or null when nothing
     * was started.
     */
    private fun startedUrl(): String? = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun aCatalogItemOpensItsRecordWithItsFields() {
        preferences.setPatronId("p2")
        // The first carousel that has laid out rows; clicking its first row opens that record.
        fun carousel() = views(activity.window.decorView).filterIsInstance<RecyclerRecordsView>().firstOrNull { it.childCount > 0 }
        SignedIn.await { carousel() != null }
        carousel()!!.getChildAt(0).performClick()
        val fragment = shown()
        assertEquals("Salt and Stone", fragment.txtTitle.text.toString())
        assertEquals("Clara Vidal", fragment.txtAuthor.text.toString())
        assertEquals("A family saga on the coast.", fragment.txtDescription.text.toString())
        assertEquals("Borrow", fragment.btnLoan.text.toString())
        assertEquals("4.5", fragment.meanRating.text.toString())
        assertEquals("Reviews (2)", fragment.valueReview.text.toString())
        assertEquals(2, fragment.carouselReview.adapter!!.itemCount)
        assertEquals(2, fragment.mDetailsRecyclerView.adapter!!.itemCount)
        assertEquals(3, fragment.mSubjectsRecyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.physicalFrameView.visibility)
        assertEquals(View.VISIBLE, fragment.btnPreview.visibility)
    }

    @Test
    fun aRecordTheServerDoesNotHoldShowsTheServersReason() {
        // No patron is set here; the message checked is the reason the server gives for an id it
        // does not hold.
        activity.openRecord("999", CatalogTab.CATALOG)
        assertEquals("records 999 not found", SignedIn.dialogMessage())
    }

    @Test
    fun aBorrowRefusedOnceTheLastCopyIsTakenShowsTheServersReasonAndOffersTheHold() {
        val fragment = open("p2", "101")
        assertEquals("Borrow", fragment.btnLoan.text.toString())
        // meanwhile other patrons take the copies left
        listOf("p3", "p4").forEach { patron ->
            preferences.setPatronId(patron)
            // The checkouts go straight through DataSource as each patron in turn. runCatching
            // keeps a refused checkout from failing the test, since only the copies taken matter.
            runCatching { runBlocking { dataSource.checkoutLoan("101", null, "catalog") } }
        }
        // The patron goes back to p2 before the click, so the borrow is attempted by the patron
        // whose screen still shows Borrow.
        preferences.setPatronId("p2")
        click(fragment.btnLoan)
        assertEquals("No copies available", SignedIn.dialogMessage())
        // After the refusal, the button is expected to switch to the hold action.
        SignedIn.await { fragment.btnLoan.text.toString() == "Place a hold" }
    }

    @Test
    fun aLoansInfoOpensItsRecord() {
        preferences.setPatronId("p1")
        // The record is opened as a section of the user screens rather than from the catalog;
        // shown() still waits on the same record host.
        activity.openSection("103", CatalogTab.USER_SCREENS)
        assertEquals("The Quiet Map", shown().txtTitle.text.toString())
    }

    @Test
    fun aPeriodicalShowsItsIssues() {
        val fragment = open("p2", "104")
        assertEquals(View.VISIBLE, fragment.carouselView.visibility)
        assertEquals("Issues (2)", fragment.numChildrenRss.text.toString())
        assertEquals(View.VISIBLE, fragment.btnIssueDates.visibility)
    }

    @Test
    fun borrowingPutsTheRecordAmongThePatronsLoans() {
        val fragment = open("p2", "101")
        click(fragment.btnLoan)
        SignedIn.await { fragment.btnLoan.text.toString() == "Open" }
        // This is exact list equality, so p2 is expected to hold no loan other than this one.
        assertEquals(listOf("101"), runBlocking { dataSource.getLoansRecords("p2") }.map { it.recordId })
    }

    @Test
    fun aLoanBorrowedHereJoinsTheBookshelfShownBefore() {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.main_tabs)
        // Returns the loan record ids listed by the bookshelf fragment, which is tagged with its
        // tab id as text. The list is empty while the fragment, the list or the adapter is
        // missing.
        fun shelf() = (activity.supportFragmentManager.findFragmentByTag(R.id.tab_bookshelf.toString())?.view
            ?.findViewById<RecyclerView>(R.id.rv_list)?.adapter as? BookshelfAdapter)?.items.orEmpty().map { it.recordId }
        tabs.selectedItemId = R.id.tab_bookshelf
        // Lets the shelf load once before the borrow, so the later check runs on a shelf built
        // before record 104 was borrowed.
        SignedIn.await { "103" in shelf() }
        val fragment = open("p1", "104")
        click(fragment.btnLoan)
        SignedIn.await { fragment.btnLoan.text.toString() == "Open" }
        // Reselecting the tab must bring the new loan into the shelf that was already built.
        tabs.selectedItemId = R.id.tab_bookshelf
        SignedIn.await { "104" in shelf() }
    }

    @Test
    fun aHoldOnARecordWithoutCopiesAppearsInTheHolds() {
        val fragment = open("p3", "103")
        assertEquals("Place a hold", fragment.btnLoan.text.toString())
        click(fragment.btnLoan)
        SignedIn.await { fragment.btnLoan.text.toString() == "On hold" }
        // getHolds is called with null arguments while p3 is the patron in preferences, and only
        // record 103 is expected.
        assertEquals(listOf("103"), runBlocking { dataSource.getHolds(null, null) }.map { it.recordId })
    }

    @Test
    fun theLoanOpensInTheReader() {
        val loan = open("p1", "103")
        assertEquals("Open", loan.btnLoan.text.toString())
        click(loan.btnLoan)
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        // The reader receives the loan's book id, L1, not the record id 103.
        assertEquals("L1", shadowOf(activity).nextStartedActivity.getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
        // back from the reader, the record is not covered
        SignedIn.await { loan.mLoadingView.visibility != View.VISIBLE }
    }

    /** As the bookshelf's Info opens it: the shelf has fetched the loans, so Open refuses at once. */
    @Test
    fun anExpiredLoanGetsTheBookshelfsAnswer() {
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_bookshelf
        // Waits until the bookshelf's repository has cached loan 109, so the record is opened
        // after the shelf has fetched it.
        SignedIn.await { GlobalContext.get().get<bookshelf.LoanRepository>().cachedLoan("109") != null }
        val expired = open("p1", "109")
        click(expired.btnLoan)
        SignedIn.await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE) }
        // Nothing is started for the expired loan, and the loading cover must be removed again
        // afterwards.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        SignedIn.await { expired.mLoadingView.visibility != View.VISIBLE }
    }

    @Test
    fun aRecordOnHoldShowsTheHolds() {
        val held = open("p2", "103")
        assertEquals("On hold", held.btnLoan.text.toString())
        click(held.btnLoan)
        // The hold button opens the holds screen, and back then returns to the record screen.
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag("holds")?.isVisible == true }
        activity.onBackPressed()
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag("record")?.isVisible == true }
        val bar = activity.supportActionBar!!
        // After back, the bar is expected to show an empty title with the up arrow; the arrow bit,
        // masked with DISPLAY_HOME_AS_UP, reads 4.
        assertEquals("" to ActionBar.DISPLAY_HOME_AS_UP, bar.title.toString() to (bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP))
    }

    @Test
    fun externalContentOpensInTheAppsPage() {
        val external = open("p2", "106")
        click(external.btnLoan)
        val started = shadowOf(activity).nextStartedActivity
        // External content opens in the app's own link page, with the address passed as an extra
        // rather than as intent data.
        assertEquals(ExternalLinkActivity::class.java.name, started.component!!.className)
        assertEquals("https://walks.example.org/harbour", started.getStringExtra(ExternalLinkActivity.BUNDLE_URL))
    }

    @Test
    fun aFreeRecordIsDownloaded() {
        val free = open("p2", "105")
        assertEquals("Download EPUB", free.btnLoan.text.toString())
        click(free.btnLoan)
        // A free record starts an activity whose intent data is the EPUB file's link.
        assertEquals("https://files.example.org/105.epub", startedUrl())
    }

    @Test
    fun theFavouriteToggles() {
        // Record 101 is among p1's favourites at the start, so the first toggle removes it and the
        // second adds it back.
        val fragment = open("p1", "101")
        fun favorites() = runBlocking { dataSource.getFavorites("p1", 10, 0) }.records.map { it.id }
        // The screen learns the new state once the server's answer is back, after the server changed.
        fun shownFavourite() = RecordInfoFragment::class.java.getDeclaredField("favorite")
            .apply { isAccessible = true }.getBoolean(fragment)
        // Menu items are fed to the fragment directly as RoboMenuItem, without inflating the menu.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_favorite))
        SignedIn.await { "101" !in favorites() && !shownFavourite() }
        // Runs the main-looper work left by the first toggle before the second toggle.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_favorite))
        SignedIn.await { "101" in favorites() }
    }

    @Test
    fun followingTheAuthorThenUnfollowing() {
        val fragment = open("p2", "104")
        fun followed() = runBlocking { dataSource.getFollowedAuthors("p2") }.map { it.id }
        click(fragment.btFollowAction)
        SignedIn.await { fragment.btFollowAction.text.toString() == "Following" }
        // The followed authors are expected to be exactly one: the author of record 104.
        assertEquals(listOf("a5"), followed())
        click(fragment.btFollowAction)
        SignedIn.await { fragment.btFollowAction.text.toString() == "Follow" }
        assertTrue(followed().isEmpty())
    }

    @Test
    fun aReviewWithItsRatingReachesTheRecord() {
        val fragment = open("p1", "101")
        click(fragment.btnAddReview)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Takes the first RatingBar and the first EditText in the dialog, found by type.
        dialog.find(RatingBar::class.java).rating = 2f
        dialog.find(EditText::class.java).setText("Too long.")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { runBlocking { dataSource.getReviews("101") }.any { it.patronId == "p1" } }
        // The rating total is read from the server, not from the screen.
        assertEquals(3, runBlocking { dataSource.getRatings("101") }.total)
    }

    @Test
    fun theAuthorIsSearched() {
        click(open("p2", "101").txtAuthor)
        // Clicking the author runs a search, and the result titles are expected in this order.
        assertEquals(listOf("Salt and Stone", "The Quiet Map"), SignedIn.results(activity))
    }

    @Test
    fun aLinkInTheDescriptionOpensItsRecord() {
        val fragment = open("p2", "105")
        val text = fragment.txtDescription.text as Spanned
        // The description must carry exactly one clickable span, because single() throws
        // otherwise; the span is clicked directly on the text view.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(fragment.txtDescription)
        // Two back stack entries mean the linked record opened over record 105. shown() is then
        // expected to return the linked record's screen.
        SignedIn.await { activity.supportFragmentManager.backStackEntryCount == 2 }
        assertEquals("Salt and Stone", shown().txtTitle.text.toString())
    }

    @Test
    fun thePreviewOpensItsLink() {
        click(open("p2", "101").btnPreview)
        // The preview link is started as intent data.
        assertEquals("https://files.example.org/101-sample.html", startedUrl())
    }

    @Test
    fun theRecordIsAddedToAListAndRemoved() {
        val fragment = open("p1", "104")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_add_list))
        // The lists sheet is a child fragment of the record screen tagged lists; p1 is expected to
        // have one list.
        fun lists() = fragment.childFragmentManager.findFragmentByTag("lists")?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        SignedIn.await { lists()?.childCount == 1 }
        fun row() = lists()!!.getChildAt(0) as ViewGroup
        fun onServer() = "104" in runBlocking { dataSource.getList(1) }.records
        // In each row, the first child is the list name and the second is a marker that is visible
        // while the record is in that list.
        assertEquals("To read", (row().getChildAt(0) as TextView).text.toString())
        row().performClick()
        // The toast shows once the server's answer is back, just after the record is on the server
        SignedIn.await { onServer() && row().getChildAt(1).visibility == View.VISIBLE &&
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.LISTS_TOAST_ADD_TO_LIST) }
        // A second click on the same row takes the record out of the list, which clears both the
        // server entry and the marker.
        row().performClick()
        SignedIn.await { !onServer() && row().getChildAt(1).visibility == View.GONE }
    }

    @Test
    fun theListsDialogsNewListIsCreatedAndThenChecked() {
        val fragment = open("p1", "104")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_add_list))
        fun dialog() = fragment.childFragmentManager.findFragmentByTag("lists")?.view
        fun lists() = dialog()?.findViewById<RecyclerView>(R.id.recyclerView)
        SignedIn.await { lists()?.childCount == 1 }
        // The New list button is found by its text anywhere in the sheet.
        views(dialog()!!).first { it is Button && it.text.toString() == "New list" }.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.find(EditText::class.java).setText("Holiday")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { lists()!!.childCount == 2 }
        // The new list becomes the second row, after the existing one.
        assertEquals("Holiday", ((lists()!!.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString())
        lists()!!.getChildAt(1).performClick()
        // Clicking the new row adds record 104 to it, which is checked on the server by the list's
        // name.
        SignedIn.await { runBlocking { dataSource.getUserLists("p1", 10, 0) }.any { it.name == "Holiday" && "104" in it.records } }
    }

    @Test
    fun sharingSendsTheTitleAndItsLink() {
        val fragment = open("p2", "101")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_shared))
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent carries a chooser in EXTRA_INTENT, and that chooser carries the send
        // intent in its own EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link is the server's base URL followed by records/ and the record id.
        assertEquals("I am reading Salt and Stone by Clara Vidal with Bibliotheek:\n${server.baseUrl()}records/101",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anIssueIsReportedToTheLibrary() {
        val fragment = open("p2", "101")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_report))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.find(EditText::class.java).setText("The cover is wrong.")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the toast confirms that the report was sent.
        SignedIn.await { ShadowToast.getTextOfLatestToast() == "Thank you, the library has been told." }
    }

    @Test
    fun autoOpenOpensTheLoanOnceLoaded() {
        preferences.setPatronId("p1")
        // The host is built directly with its argument keys instead of through openRecord, with
        // auto open set to true.
        val host = RecordFragment().apply { arguments = bundleOf("bundler_record_id" to "103", "bundle_auto_open" to true) }
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, host, "record").commit()
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("L1", shadowOf(activity).nextStartedActivity.getStringExtra(ReaderActivity.EXTRA_BOOK_ID))
        // The record screen is still attached under the host after the reader has been started.
        assertFalse(host.childFragmentManager.fragments.isEmpty())
    }
}
