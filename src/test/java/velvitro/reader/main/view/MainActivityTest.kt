/*
 * Robolectric tests of the main screen, run against the library server that SignedIn starts before
 * each test and stops after it. The bottom tabs switch which fragment is visible in the main
 * container, and screens opened from the More tab go over it and are popped by back. Tests find
 * the visible screen by its fragment class name and check the action bar after moving between
 * tabs. A separate activity started with the logout action is checked for a cleared session.
 */
package velvitro.reader.main.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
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
import storage.SessionStore
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.logIn.view.LoginActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = SignedIn.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Exactly one unhidden fragment must sit in the main container; single() throws when there are
     * none or several.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.fragments.single { it.id == R.id.main_container && !it.isHidden }

    /**
     * Counts the items of a list on the visible screen, giving 0 while the list has no adapter.
     */
    private fun rows(id: Int) = shown().view!!.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    @Test
    fun eachTabShowsItsScreenWithContentFromTheServer() {
        // Waits for catalog rows so the first tab has loaded server data before the tabs are
        // switched.
        SignedIn.await { rows(R.id.catalog_list) > 0 }
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_bookshelf
        // The screen is compared by its fully qualified class name.
        assertEquals("bookshelf.views.BookshelfFragment", shown().javaClass.name)
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_more
        assertEquals("app.more.MoreFragment", shown().javaClass.name)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_tabs).visibility)
    }

    @Test
    fun aMoreRowOpensItsScreenOverTheTabAndBackReturns() {
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_more
        // Idling runs work posted to the main looper, such as asynchronously committed fragment
        // transactions, before the visible screen is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        shown().view!!.findViewById<View>(R.id.nav_history).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("app.history.HistoryFragment", shown().javaClass.name)
        // Back pops the History screen, leaving More as the only visible fragment in the
        // container.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("app.more.MoreFragment", shown().javaClass.name)
    }

    /** A tab shows its own title without the back arrow, also when a screen over another tab had set its own. */
    @Test
    fun aTabShowsItsOwnTitleWithoutTheBackArrow() {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.main_tabs)
        tabs.selectedItemId = R.id.tab_bookshelf
        tabs.selectedItemId = R.id.tab_more
        shadowOf(Looper.getMainLooper()).idle()
        // Settings opens over More, so at this point the bar carries that screen's own title and
        // back arrow, until the tab switch below.
        shown().view!!.findViewById<View>(R.id.settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tabs.selectedItemId = R.id.tab_bookshelf
        val bar = activity.supportActionBar!!
        // Masking with DISPLAY_HOME_AS_UP gives 0 when the arrow is off and 4 when it is on.
        assertEquals(activity.getString(R.string.BOOKSHELF_SECTION_TITLE) to 0, bar.title to (bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP))
    }

    @Test
    fun logoutClosesTheSessionAndOpensLogin() {
        // A separate activity is started with the logout action. It is expected to start the login
        // screen and to leave the stored session token empty.
        val logout = Robolectric.buildActivity(MainActivity::class.java, Intent(MainActivity.ACTION_LOGOUT)).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(logout).nextStartedActivity.component!!.className)
        assertTrue(GlobalContext.get().get<SessionStore>().token.isEmpty())
    }
}
