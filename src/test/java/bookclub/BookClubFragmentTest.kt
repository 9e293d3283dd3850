/*
 * Checks that a club from the book club carousel opens the external link screen, and that leaving
 * that screen posts a visit for a record's page but not for a club's page. visit builds an
 * ExternalLinkActivity from an intent and finds its only WebView anywhere in the content tree. It
 * checks that the user agent starts with the app name and a slash, reads the last loaded address,
 * then runs pause, stop and destroy. The session count of record 101 on the server is read before
 * and after for comparison.
 */
package bookclub

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity

/** More → book club: the carousel of the stand-in server's clubs, and a club's page in the external link screen. */
@RunWith(RobolectricTestRunner::class)
class BookClubFragmentTest {
    private lateinit var server: LibraryServer

    @Before
    fun setUp() {
        // Each test runs as p1 signed in with PIN 1234.
        server = SignedIn.start("p1", "1234")
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * The number of sessions the server records for the record, taken from its SCORM statistics.
     */
    private fun visits(recordId: String) = runBlocking { GlobalContext.get().get<DataSource>().getScormStatistics(recordId) }.sessions

    /** Runs the external link screen on the intent, then leaves it; returns the address its web view loaded. */
    private fun visit(intent: Intent): String {
        val screen = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup()
        // generateSequence walks the view tree one level at a time and stops at a level with no
        // children; single then requires exactly one WebView across all levels.
        val web = screen.get().findViewById<ViewGroup>(android.R.id.content).let { root ->
            generateSequence(listOf(root as android.view.View)) { level -> level.filterIsInstance<ViewGroup>()
                .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<WebView>().single()
        }
        assertTrue(web.settings.userAgentString.startsWith(screen.get().getString(R.string.app_name) + "/"))
        val loaded = shadowOf(web).lastLoadedUrl
        // Leaving runs the pause, stop and destroy callbacks, which is when the second test
        // expects the visit to be posted.
        screen.pause().stop().destroy()
        return loaded
    }

    @Test
    fun aClubOfTheCarouselOpensItsPageInTheExternalLinkScreen() {
        val activity = SignedIn.moreTab(R.id.nav_bookclub)
        fun shown() = SignedIn.shown(activity)
        // Waits until the book club fragment is shown and its outer list has one row, the one
        // holding the carousel.
        SignedIn.await { shown() is BookClubFragment && shown().requireView().findViewById<RecyclerView>(R.id.bookClubList).childCount == 1 }
        // The same level-by-level walk finds the single inner RecyclerView of that row, which is
        // the carousel of clubs.
        val clubs = (shown().requireView().findViewById<RecyclerView>(R.id.bookClubList).getChildAt(0) as ViewGroup).let { row ->
            generateSequence(listOf(row as android.view.View)) { level -> level.filterIsInstance<ViewGroup>()
                .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<RecyclerView>().single()
        }
        // Two clubs are expected, and the first one is tapped.
        SignedIn.await { clubs.childCount == 2 }
        clubs.getChildAt(0).performClick()
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name, page.component!!.className)
        val before = visits("101")
        assertEquals("https://clubs.example.org/thursday", visit(page))
        // A club is a learning experience: leaving its page posts no time on a record.
        SignedIn.await { true }
        assertEquals(before, visits("101"))
    }

    @Test
    fun leavingARecordsExternalPagePostsTheTimeSpentOnIt() {
        val before = visits("101")
        val intent = Intent(GlobalContext.get().get(), ExternalLinkActivity::class.java)
            .putExtra(ExternalLinkActivity.BUNDLE_URL, "https://example.org/101")
            .putExtra(ExternalLinkActivity.BUNDLE_TITLE, "A record's page")
            .putExtra(ExternalLinkActivity.BUNDLE_RESOURCE_ID, "101")
        assertEquals("https://example.org/101", visit(intent))
        // The post happens after the screen is gone, so the wait holds until the count has grown
        // by exactly one.
        SignedIn.await { visits("101") == before + 1 }
    }
}
