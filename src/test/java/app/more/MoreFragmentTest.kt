/*
 * Drives the More tab of the main activity under Robolectric against a LibraryServer that SignedIn
 * starts for a chosen patron and an optional PIN. Each test begins with openMore, which starts the
 * server, lands on the More tab and returns the shown fragment's view. tearDown hands that same
 * server to SignedIn.stop. Click and tab helpers drain the main looper so main-thread work has
 * finished before the next assertion, while slower results are waited for with SignedIn.await.
 * Results are checked on screen and read back through the DataSource and PreferencesHandler held
 * in Koin.
 */
package app.more

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingAnswer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.main.view.MainActivity
import zendesk.chat.Chat

/** The More tab as the main screen hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    /**
     * Set by openMore and read by tearDown, so every test must call openMore before it ends or the
     * lateinit read in tearDown throws.
     */
    private lateinit var server: LibraryServer
    /**
     * The activity SignedIn.moreTab returns; every lookup of tabs, fragments, strings and started
     * activities goes through it.
     */
    private lateinit var activity: MainActivity

    /**
     * JUnit runs this after each test, failed ones included, so no server outlives its test.
     */
    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Runs every task queued on the main looper so far; work on other threads is not covered,
     * which is why the tests also use SignedIn.await.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * patron defaults to p1 and pin to null; the returned view belongs to whatever fragment is
     * visible in main_container right after moreTab returns.
     */
    private fun openMore(patron: String = "p1", pin: String? = null): View {
        server = SignedIn.start(patron, pin)
        activity = SignedIn.moreTab()
        return shown().view!!
    }

    /**
     * Setting selectedItemId goes through the bottom navigation's listener as a tap would, and
     * idling lets the fragment switch complete.
     */
    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = id
        idle()
    }

    /**
     * Tabs are hidden rather than removed, so the filter keeps only the visible one; single throws
     * unless exactly one fragment in main_container is not hidden.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.fragments.single { it.id == R.id.main_container && !it.isHidden }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks and then idles, so a fragment transaction or dialog that the click starts is in place
     * when the caller looks.
     */
    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun rowsTitlesNameLogoAndBadgeFollowTheServer() {
        val more = openMore()
        val badge = more.findViewById<TextView>(R.id.nav_notification_badge)
        // The unread count arrives from the server asynchronously, so the test waits until the
        // badge shows 1 before reading the other fields.
        SignedIn.await { badge.visibility == View.VISIBLE && badge.text == "1" }
        assertEquals("Ana Ruiz", more.text(R.id.user_name))
        assertEquals("Bibliotheek logo", more.findViewById<View>(R.id.image_logo).contentDescription)
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.nav_hold).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.nav_purchase_suggestion).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.nav_support).visibility)
        assertEquals("Book clubs", more.text(R.id.nav_bookclub))
        assertEquals("Challenges and rankings", more.text(R.id.nav_gamification))

        // Marks n1 read directly on the server; the round trip through the bookshelf tab below
        // makes More show again, and the badge is then expected to hide.
        runBlocking { GlobalContext.get().get<DataSource>().postNotificationRead(mutableListOf("n1")) }
        tab(R.id.tab_bookshelf)
        tab(R.id.tab_more)
        SignedIn.await { badge.visibility == View.GONE }
    }

    @Test
    fun aCorporateLibraryRetitlesRowsAndOpensSupport() {
        val more = openMore("p3")
        // Storing lib2 as the library is expected to retitle rows and show the support row on the
        // view already on screen, without reopening the tab.
        GlobalContext.get().get<PreferencesHandler>().setLibrary(ClientLibrary("lib2", "Harbour Library", "harbour"))
        assertEquals("Content suggestions", more.text(R.id.nav_purchase_suggestion))
        assertEquals("Learning passport", more.text(R.id.nav_history))
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.nav_support).visibility)
        more.click(R.id.nav_support)
        // Takes the next intent off the application's queue of started activities; the support
        // address must carry the library's name in its library query parameter.
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("Harbour Library", browser.data!!.getQueryParameter("library"))
    }

    /** Harbour Library's configuration turns the support chat on: a screen that resumes starts it with the app's key. */
    @Test
    fun aLibraryWithTheSupportChatStartsIt() {
        // Clears Chat.accountKey through reflection, so the assertion can only pass if opening the
        // More tab sets the key again during this test.
        ReflectionHelpers.setStaticField(Chat::class.java, "accountKey", null)
        openMore("p3")
        assertEquals(activity.getString(R.string.chat_account_key), Chat.accountKey)
    }

    @Test
    fun offlineAnOnlineRowShowsTheErrorAndTheNameOpensTheProfile() {
        val more = openMore()
        // With the device offline, the hold row must stay on More and show the no-connection
        // message in a dialog instead of opening its screen.
        SignedIn.online(false)
        more.click(R.id.nav_hold)
        assertTrue(shown() is MoreFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.ERROR_NO_INTERNET_CONNECTION), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Back online, tapping the name must replace the shown fragment with the account screen,
        // which is checked by class name.
        SignedIn.online(true)
        more.click(R.id.user_name)
        assertEquals("account.UserAccountFragment", shown().javaClass.name)
    }

    /** Taps the first row of [list] and accepts the question that it asks. */
    private fun acceptFirst(list: ListView) {
        // A null view, position 0 and id 0 fire the list's item click listener just as a tap on
        // the first row would.
        list.performItemClick(null, 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the work the positive button starts on the main thread has run before the
        // caller waits or asserts.
        idle()
    }

    @Test
    fun eachRowOfAScreenThatOnlyTheModuleNamesShowsItsContentFromTheServerAndActsOnIt() {
        // Signs in with PIN 1234, then seeds one hold on record 101 and one onboarding answer, so
        // the hold list and the profile list each get one row.
        val more = openMore("p1", "1234")
        val dataSource = GlobalContext.get().get<DataSource>()
        runBlocking {
            dataSource.requestHold("101", null, "CATALOG")
            dataSource.sendOnboardingResponse("p1", mutableListOf(OnboardingAnswer("topics", listOf("history"))))
        }
        more.click(R.id.nav_hold)
        // The hold row replaces the shown fragment, so its list is looked up in the new fragment's
        // view.
        val holds = shown().view!!.findViewById<ListView>(R.id.screen_list)
        SignedIn.await { holds.adapter?.count == 1 }
        // Each item is the title and its details joined by a newline, exactly as the adapter's
        // getItem returns it.
        assertEquals("Salt and Stone\nWAITING, position 1", holds.adapter.getItem(0))
        // Accepting the question cancels the hold; the empty view and the empty getHolds result
        // check the screen and the server in turn.
        acceptFirst(holds)
        SignedIn.await { shown().view!!.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals("You have no holds.", shown().view!!.text(R.id.empty_view))
        assertTrue(runBlocking { dataSource.getHolds(null, null) }.isEmpty())
        // Back returns to the More fragment, whose view more still refers to, so the next row
        // click works on it.
        activity.onBackPressed()
        more.click(R.id.nav_help)
        assertEquals(activity.getString(R.string.ABOUT_MESSAGE), shown().view!!.text(R.id.screen_text))

        // Some rows start an activity instead of showing a fragment: this clicks the row, takes
        // the intent from the main activity and builds the activity that the intent names.
        fun started(row: Int): Activity {
            more.click(row)
            val intent = shadowOf(activity).nextStartedActivity
            // Class.forName resolves the component name, and asSubclass narrows it to an Activity
            // class so buildActivity accepts it; setup carries the activity through to resumed and
            // visible.
            return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        }
        val suggestions = started(R.id.nav_purchase_suggestion).findViewById<ListView>(R.id.screen_list)
        SignedIn.await { suggestions.adapter?.count == 1 }
        // A suggestion row joins the title and a date with a newline.
        assertEquals("The Long Tide\n2026-01-05", suggestions.adapter.getItem(0))
        acceptFirst(suggestions)
        // The screen list must empty after accepting, and the server must then return no
        // suggestions for p1.
        SignedIn.await { suggestions.adapter.count == 0 }
        assertTrue(runBlocking { dataSource.getPurchaseSuggestions("p1") }.isEmpty())
        val profile = started(R.id.nav_on_boarding)
        val answers = profile.findViewById<ListView>(R.id.screen_list)
        SignedIn.await { answers.adapter?.count == 1 }
        assertEquals("topics: history", answers.adapter.getItem(0))
        // The profile's action button is expected to finish the activity, which the wait observes
        // through isFinishing.
        profile.findViewById<View>(R.id.screen_action).performClick()
        SignedIn.await { profile.isFinishing }
        val page = started(R.id.nav_info).findViewById<WebView>(R.id.screen_web)
        SignedIn.await { shadowOf(page).lastLoadedUrl != null }
        // The info row loads the server's files/html endpoint with the target address URL-encoded
        // in its url parameter.
        assertEquals(server.baseUrl() + "files/html?url=https%3A%2F%2Fcentral.example.org", shadowOf(page).lastLoadedUrl)
        val introduction = started(R.id.nav_introduction)
        val recommendations = introduction.findViewById<CheckBox>(R.id.screen_option)
        // The checkbox is filled from the patron's stored setting, so the test waits until it is
        // shown and ticked before unticking it.
        SignedIn.await { recommendations.visibility == View.VISIBLE && recommendations.isChecked }
        recommendations.isChecked = false
        introduction.findViewById<View>(R.id.screen_action).performClick()
        SignedIn.await { introduction.isFinishing }
        // Saving with the box unticked must store showRecommendations as false for p1 on the
        // server.
        assertFalse(runBlocking { dataSource.getPatronsInfo("p1") }.showRecommendations)
    }
}
