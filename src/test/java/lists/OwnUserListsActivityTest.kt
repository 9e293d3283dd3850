/*
 * Drives the patron's own-lists screen against the stub server, with p1 signed in. setUp starts
 * the server, opens the screen and waits until it shows one list and two favourites. Tests then
 * click lists, favourites and the add button, and read the server back through the DataSource to
 * confirm each change. Dialog buttons are found through the latest dialog Robolectric has shown,
 * so each step acts on the dialog opened just before it.
 */
package lists

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.OwnUserListsFragmentBinding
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
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** The patron's own lists and favourites, in their screen (OwnUserListsActivity), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OwnUserListsActivityTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: OwnUserListsActivity
    private lateinit var binding: OwnUserListsFragmentBinding

    @Before
    fun setUp() {
        server = SignedIn.start()
        activity = Robolectric.buildActivity(OwnUserListsActivity::class.java).setup().get()
        // The screen's binding hangs on the first child of the content view, so it is looked up
        // there rather than created.
        binding = DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Loading is asynchronous, so every test starts only once the one list row and both
        // favourite covers are on screen.
        SignedIn.await { binding.listsViewContainer.childCount == 1 && binding.listsView.childCount == 2 }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Fetched from Koin on each access, since Koin is set up by SignedIn.start and not when the
     * field is created.
     */
    private val dataSource get() = GlobalContext.get().get<DataSource>()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun showsTheListsAndFavouritesAndAListOpensItsDetail() {
        // The count reads the two favourites, in the "2 items" form.
        assertEquals("2 items", binding.recordCountTextView.text.toString())
        assertEquals(View.GONE, binding.emptyListsView.root.visibility)
        binding.listsViewContainer.getChildAt(0).performClick()
        // The list row passes its id as an extra; the default of 0 makes a missing extra fail the
        // check against list 1.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra(UserListDetailActivity.EXTRA_LIST_ID, 0))
    }

    @Test
    fun aFavouritesCoverOpensItsRecordScreen() {
        binding.listsView.getChildAt(0).performClick()
        // The favourite's click starts MainActivity, which is built from that intent so its shown
        // fragment can be checked for record 101.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("101", SignedIn.shown(main).requireArguments().getString("bundler_record_id"))
    }

    @Test
    fun theAddButtonCreatesTheNamedListOnTheServer() {
        binding.addListButton.performClick()
        (dialog().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText("Holiday")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { binding.listsViewContainer.childCount == 2 }
        // The new list is added after the existing "To read" list, and p1's lists are read with a
        // page of 10 from offset 0.
        assertEquals(listOf("To read", "Holiday"), runBlocking { dataSource.getUserLists("p1", 10, 0) }.map { it.name })
    }

    @Test
    fun theFavouritesOpenAndRemovingOneRemovesItOnTheServer() {
        binding.recordsLabel.performClick()
        val favorites = { activity.findViewById<ListView>(com.velvitro.bibliotheek.R.id.screen_list) }
        SignedIn.await { favorites()?.adapter?.count == 2 }
        // Clicking a favourite asks for confirmation, and the positive button removes it.
        shadowOf(favorites()).performItemClick(0)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { favorites().adapter.count == 1 }
        // Only record 103 is left among p1's favourites on the server.
        assertEquals(listOf("103"), runBlocking { dataSource.getFavorites("p1", 10, 0) }.records.map { it.id })
        activity.onBackPressed()
        // After going back, the lists page shows again with the count now in its singular form.
        SignedIn.await { binding.recordCountTextView.text.toString() == "1 item" && binding.root.visibility == View.VISIBLE }
    }
}
