/*
 * Opens FollowedUserListsActivity for patron p1 and checks its single FollowedUserListsFragment.
 * One followed list and two followed authors are shown, and each opens its page. Unfollowing
 * reaches the server, and a failed load hides the loading view. setUp starts the server, builds
 * the activity and waits until both lists show their rows, so every test starts from that state.
 * Server state is read back through the DataSource from Koin.
 */
package app.followedusers

import android.view.View
import lists.FollowedUserListsActivity
import lists.UserListDetailActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** The followed lists and authors, in their screen (FollowedUserListsActivity), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FollowedUserListsFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: FollowedUserListsActivity
    private lateinit var screen: FollowedUserListsFragment

    @Before
    fun setUp() {
        server = SignedIn.start("p1", "1234")
        activity = Robolectric.buildActivity(FollowedUserListsActivity::class.java).setup().get()
        // single() fails unless the activity holds exactly one fragment.
        screen = activity.supportFragmentManager.fragments.single() as FollowedUserListsFragment
        // childCount counts only row views that were laid out, so this waits for one list row and
        // two author rows to be on screen.
        SignedIn.await { screen.view != null && list(R.id.recyclerView).childCount == 1 && list(R.id.horizontalRecyclerView).childCount == 2 }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * requireView throws if the fragment has no view at the moment of the call.
     */
    private fun list(id: Int) = screen.requireView().findViewById<RecyclerView>(id)

    /**
     * Reads the followed authors of p1 straight from the DataSource and keeps only their names.
     */
    private fun serverAuthors() = runBlocking { GlobalContext.get().get<DataSource>().getFollowedAuthors("p1") }.map { it.name }

    @Test
    fun showsTheFollowedListsAndAuthorsAndEachOpensItsPage() {
        list(R.id.recyclerView).getChildAt(0).performClick()
        // The list row starts UserListDetailActivity with list id 3; 0 is only the default for a
        // missing extra.
        assertEquals(3, shadowOf(activity).nextStartedActivity.getIntExtra(UserListDetailActivity.EXTRA_LIST_ID, 0))
        list(R.id.horizontalRecyclerView).getChildAt(1).performClick()
        // the author's records, in the main screen's results
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(listOf("Night Orchard"), SignedIn.results(main))
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.emptyListsLayout).visibility)
    }

    @Test
    fun removingAnAuthorAndThenAllUnfollowsThemOnTheServer() {
        // The first author in the adapter is removed through the fragment's own method rather than
        // through a row view. Tomas Lind is then the only author left on the server.
        screen.removeFollowedAuthor((list(R.id.horizontalRecyclerView).adapter as FollowedAuthorsAdapter).getItems().first())
        SignedIn.await { list(R.id.horizontalRecyclerView).childCount == 1 }
        assertEquals(screen.getString(R.string.LISTS_TOAST_UNFOLLOW_AUTHORS), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Tomas Lind"), serverAuthors())
        // Removing all authors empties the server's list and shows emptyAuthorsLayout.
        screen.removeAllFollowedAuthors()
        SignedIn.await { list(R.id.horizontalRecyclerView).childCount == 0 }
        assertEquals(emptyList<String>(), serverAuthors())
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.emptyAuthorsLayout).visibility)
    }

    @Test
    fun aLoadThatFailsHidesItsLoadingView() {
        // the server knows no such patron, so the screen's load fails
        GlobalContext.get().get<PreferencesHandler>().setPatronId("p9")
        val failed = Robolectric.buildActivity(FollowedUserListsActivity::class.java).setup().get()
        SignedIn.await { failed.supportFragmentManager.fragments.single().view != null }
        val loading = failed.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.loadingView)
        SignedIn.await { loading.visibility == View.GONE }
    }
}
