/*
 * Opens the history screen from the main activity's More tab for different patrons. It checks the
 * rows, the bar title and each row's button: borrow again, place hold, open, and the server's
 * refusal. open starts the server for a patron, runs an optional step against the DataSource,
 * opens the screen and waits for rows. Every test must call it before touching the list, and
 * tearDown stops the server it started.
 */
package app.history

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.nube.NubePlayerActivity
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import view.ReaderActivity

/** The history screen as the More row opens it over the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use looks up the DataSource in the Koin context current at that moment.
     */
    private val dataSource get() = GlobalContext.get().get<DataSource>()

    private fun open(patron: String, pin: String, before: suspend () -> Unit = {}) {
        server = SignedIn.start(patron, pin)
        // before runs after the server starts but before the screen loads, so its changes are in
        // the first list the screen shows.
        runBlocking { before() }
        activity = SignedIn.moreTab(R.id.nav_history)
        SignedIn.await { rows().isNotEmpty() }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Gives no rows while the list is absent, so await keeps polling instead of failing.
     */
    private fun rows() = (0 until (list()?.childCount ?: 0)).map { list().getChildAt(it) }

    /**
     * single fails when no row, or more than one row, has that title.
     */
    private fun row(title: String) = rows().single { it.findViewById<TextView>(R.id.history_title).text == title }

    private fun button(title: String) = row(title).findViewById<TextView>(R.id.history_button)

    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    /**
     * peekNextStartedActivity leaves the intent queued. The result is null when no activity was
     * started or when the next one is not ReaderActivity.
     */
    private fun startedReader(): String? = shadowOf(activity).peekNextStartedActivity()
        ?.takeIf { it.component?.className == ReaderActivity::class.java.name }?.getStringExtra(ReaderActivity.EXTRA_BOOK_ID)

    @Test
    fun theMoreRowListsThePatronsPastLoansUnderItsTitle() {
        open("p1", "1234")
        assertEquals(listOf("Night Orchard", "Salt and Stone", "Weekly Science"),
            rows().map { it.findViewById<TextView>(R.id.history_title).text.toString() })
        assertEquals("History", activity.supportActionBar?.title)
    }

    @Test
    fun borrowingAgainCreatesALoanAndOpensItInThePlayer() {
        open("p1", "1234")
        // Borrowing again creates a loan for record 102 for p1 on the server, then starts
        // NubePlayerActivity with that record id.
        assertEquals("Borrow again", button("Night Orchard").text)
        button("Night Orchard").performClick()
        SignedIn.await { runBlocking { dataSource.getLoansRecords("p1") }.any { it.recordId == "102" } }
        // an audio loan opens in the player
        SignedIn.await { shadowOf(activity).peekNextStartedActivity()?.component?.className == NubePlayerActivity::class.java.name }
        assertEquals("102", shadowOf(activity).nextStartedActivity.getStringExtra(NubePlayerActivity.EXTRA_RECORD_ID))
    }

    @Test
    fun placingAHoldShowsTheRowOnHoldAtOnce() {
        // For p3 the row's button changes to the already-on-hold text, and the holds the
        // DataSource then returns are exactly record 103.
        open("p3", "0000")
        assertEquals("Place hold", button("The Quiet Map").text)
        button("The Quiet Map").performClick()
        SignedIn.await { rows().any { it.findViewById<TextView>(R.id.history_button).text == activity.getString(R.string.RECORD_BUTTON_ALREADY_HOLD) } }
        assertEquals(listOf("103"), runBlocking { dataSource.getHolds(null, null) }.map { it.recordId })
    }

    @Test
    fun aHoldTheServerRefusesShowsItsReason() {
        // For p2 the server refuses the hold. The AlertDialogs shown must be exactly one, carrying
        // the message "Already on hold".
        open("p2", "5678")
        button("The Quiet Map").performClick()
        SignedIn.await { alerts().map { it.findViewById<TextView>(android.R.id.message)?.text.toString() } == listOf("Already on hold") }
    }

    @Test
    fun aCorporateLibrarysHistoryOpensAsItsLearningPassportWithoutAnError() {
        // p3's history opens under the title Learning passport, lists only The Quiet Map, and
        // shows no alert.
        open("p3", "0000")
        assertEquals("Learning passport", activity.supportActionBar?.title)
        assertEquals(listOf("The Quiet Map"), rows().map { it.findViewById<TextView>(R.id.history_title).text.toString() })
        assertEquals(emptyList<AlertDialog>(), alerts())
    }

    @Test
    fun aRowOnLoanOpensTheLoan() {
        // The checkout runs in open's before step, so the screen loads with record 101 already on
        // loan and its button reads Open. The reader must start with the loan's id, not the record
        // id.
        open("p1", "1234") { dataSource.checkoutLoan("101", null, "history") }
        assertEquals("Open", button("Salt and Stone").text)
        button("Salt and Stone").performClick()
        val loan = runBlocking { dataSource.getLoansRecords("p1") }.single { it.recordId == "101" }
        SignedIn.await { startedReader() == loan.id }
    }

    @Test
    fun tappingARowOpensItsRecord() {
        open("p1", "1234")
        // Tapping a row, rather than its button, shows a fragment tagged "record".
        row("Salt and Stone").performClick()
        SignedIn.await { activity.supportFragmentManager.findFragmentByTag("record")?.isVisible == true }
    }
}
