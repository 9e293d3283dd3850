/*
 * Each test starts the server for a patron, sets the connection state through SignedIn.online and
 * builds a MainActivity, whose Catalog tab is found by the tab id written as a string tag. Helpers
 * reach the carousel list, the progress bar and the banner pager. They move the pager to a page
 * and idle the main looper so that page's fragment exists. They also read what a tap opened: the
 * record id argument of the fragment on top, the data of a started browser intent, or the class
 * and list id of a started list screen.
 */
package app.banner

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.challenges.views.BannerChallengeActiveFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import lists.UserListDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.LibraryServer
import tabs.CatalogTab
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** The Catalog tab as the main screen hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun open(patron: String = "p1", online: Boolean = true) {
        server = SignedIn.start(patron)
        SignedIn.online(online)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun catalog() = activity.supportFragmentManager.findFragmentByTag(R.id.tab_catalog.toString()) as CatalogFragment

    private fun list() = catalog().view!!.findViewById<RecyclerView>(R.id.catalog_list)

    private fun progress() = catalog().view!!.findViewById<ProgressBar>(R.id.progress_bar)

    private fun carousel() = catalog().childFragmentManager.findFragmentById(R.id.catalog_banner_container) as BannerCarouselFragment

    /**
     * Nullable so that waits can poll before the banner fragment or its view exists.
     */
    private fun pager(): ViewPager2? = catalog().childFragmentManager.findFragmentById(R.id.catalog_banner_container)
        ?.view?.findViewById(R.id.pager)

    private fun page(position: Int): Fragment {
        pager()!!.setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's fragment adapter tags each page's fragment "f" followed by its item id,
        // which here is the position.
        return carousel().childFragmentManager.findFragmentByTag("f$position")!!
    }

    private fun shown() = SignedIn.shown(activity)

    private fun openedRecord(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the record id argument of the fragment on top after the looper has run the
        // navigation.
        return shown().arguments?.getString("bundler_record_id")
    }

    /**
     * Taken from the application's queue of started activities, which each read shortens by one.
     */
    private fun browsed(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString

    /**
     * Pairs the started screen's class with its list id, which reads 0 when the extra is missing.
     */
    private fun openedList() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        .let { it.component?.className to it.getIntExtra(UserListDetailActivity.EXTRA_LIST_ID, 0) }

    @Test
    fun theTabShowsTheCarouselsAndTheBannersWithTheActiveChallengeScrollingOnTheirOwn() {
        open()
        // The server's catalog holds three carousels and five banners.
        SignedIn.await { list().adapter?.itemCount == 3 && pager()?.adapter?.itemCount == 5 }
        assertEquals("New arrivals", list().getChildAt(0).findViewById<TextView>(R.id.catalog_item_title).text.toString())
        // The seed's banner delay is 4000 ms, over 250: on a phone the carousel moves on by itself.
        SignedIn.await { pager()!!.currentItem == 1 }
        // Page 4 is the active challenge, and tapping its info shows the challenge-type text in a
        // dialog.
        val challenge = page(4)
        assertEquals(BannerChallengeActiveFragment::class.java, challenge.javaClass)
        assertEquals("Read four books", challenge.view!!.findViewById<TextView>(R.id.challenge_title).text.toString())
        challenge.view!!.findViewById<TextView>(R.id.challenge_info).performClick()
        assertEquals(activity.getString(R.string.CHALLENGES_INFO_TYPE_TITLES), SignedIn.dialogMessage())
    }

    @Test
    fun theProgressShowsWhileTheCatalogLoadsAndGoesOnceItIsLoaded() {
        server = SignedIn.start()
        // the server answers nothing while the test holds it, so the catalogue is still loading
        synchronized(server) {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Running the main looper creates the tab, whose progress shows while the request is
            // held.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, progress().visibility)
        }
        // Leaving the block frees the server, and once the three carousels arrive the progress is
        // gone.
        SignedIn.await { list().adapter?.itemCount == 3 }
        assertEquals(View.GONE, progress().visibility)
    }

    @Test
    fun coversAreAskedOfTheServerAndShowThePlaceholder() {
        open()
        SignedIn.await { list().childCount > 0 && pager()?.adapter?.itemCount == 5 }
        val records = list().getChildAt(0).findViewById<RecyclerView>(R.id.catalog_item_records)
        // Both covers come from the server's covers path: one for the first record of the first
        // carousel, one for banner 0.
        SignedIn.assertCover(server.baseUrl() + "covers/101.png", records.getChildAt(0).findViewById(R.id.image_cover))
        SignedIn.assertCover(server.baseUrl() + "covers/103.png", page(0).view!!.findViewById(R.id.banner_image))
    }

    @Test
    fun offlineTheTabSaysSoAndBackOnlineAnEmptyCatalogIsAnError() {
        // Offline at start, the tab reports the missing connection in a toast.
        open(patron = "p6", online = false)
        assertEquals(activity.getString(R.string.ERROR_NO_INTERNET_CONNECTION), ShadowToast.getTextOfLatestToast())
        SignedIn.online(true)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.main_tabs)
        // Switching to More and back makes the tab load again now that it is online, and p6's
        // empty catalog then shows the generic error.
        tabs.selectedItemId = R.id.tab_more
        tabs.selectedItemId = R.id.tab_catalog
        assertEquals(activity.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), SignedIn.dialogMessage())
        // A null adapter counts as no carousels.
        assertEquals(0, list().adapter?.itemCount ?: 0)
    }

    @Test
    fun aBannerOpensWhatItsTypeNames() {
        open()
        SignedIn.await { pager()?.adapter?.itemCount == 5 }
        // Page 1 opens a web address, page 2 opens list 3 and page 0 opens record 103.
        page(1).view!!.performClick()
        assertEquals("https://central.example.org/visit", browsed())
        page(2).view!!.performClick()
        assertEquals(UserListDetailActivity::class.java.name to 3, openedList())
        page(0).view!!.performClick()
        assertEquals("103", openedRecord())
        activity.onBackPressed()
        // RESULT "Books by Clara Vidal": the catalogue's records for "Clara Vidal", each opening its record
        page(3).view!!.performClick()
        assertEquals(listOf("Salt and Stone", "The Quiet Map"), SignedIn.results(activity))
        shown().requireView().findViewById<RecyclerView>(R.id.search_records).getChildAt(1).performClick()
        assertEquals("103", openedRecord())
    }

    @Test
    fun theBannersOpenWhatTheyNameOnceTheScreenIsRestored() {
        server = SignedIn.start()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = first.get()
        SignedIn.await { pager()?.adapter?.itemCount == 5 }
        // The pager is left on page 1 before the state is saved.
        page(1)
        // the system ended the app in the background; its screens come back from their saved state
        val state = Bundle()
        // The activity is paused, stopped and saved into the bundle, then a new one is built from
        // it, as after the process ended.
        first.pause().stop().saveInstanceState(state)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        SignedIn.await { pager()?.adapter?.itemCount == 5 }
        // The restored banner pages still open their link and their record.
        page(1).view!!.performClick()
        assertEquals("https://central.example.org/visit", browsed())
        page(0).view!!.performClick()
        assertEquals("103", openedRecord())
    }

    @Test
    fun seeAllOpensTheResourceOrTheListAndARecordOpensItsRecord() {
        open()
        SignedIn.await { list().adapter?.itemCount == 3 && list().childCount > 0 }
        // "New this month" searches "new", which finds its two records by their subject
        list().getChildAt(0).findViewById<TextView>(R.id.catalog_item_navigate).performClick()
        assertEquals(listOf("Salt and Stone", "Night Orchard"), SignedIn.results(activity))
        activity.onBackPressed()
        // no record holds the word, though some have no subjects
        activity.navigateToSection("null", CatalogTab.CATALOG)
        assertEquals(emptyList<String>(), SignedIn.results(activity))
        assertEquals("No records match this search.", shown().requireView().findViewById<TextView>(R.id.empty_view).text.toString())
        activity.onBackPressed()
        // The third carousel may be off screen, so it is scrolled in and awaited; its see all
        // opens list 3.
        list().scrollToPosition(2)
        SignedIn.await { list().findViewHolderForAdapterPosition(2) != null }
        list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.catalog_item_navigate).performClick()
        assertEquals(UserListDetailActivity::class.java.name to 3, openedList())
        list().scrollToPosition(0)
        SignedIn.await { list().findViewHolderForAdapterPosition(0) != null }
        val records = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.catalog_item_records)
        // The second record of the first carousel opens record 102.
        records.getChildAt(1).performClick()
        assertEquals("102", openedRecord())
    }
}
