/*
 * Opens a list's detail screen from an intent carrying the list id and checks it against the stub
 * server. Each test starts the server itself before opening the screen, since tearDown stops
 * whatever server the test assigned. Clicks that leave the screen are followed by building
 * MainActivity from the intent the detail started and checking the fragment it shows. The last
 * test reloads the screen through its lifecycle, so changes made on the server appear.
 */
package lists

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.banner.CatalogFragment
import app.databinding.UserListDetailBinding
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import velvitro.reader.record.view.RecordFragment

/** A list's detail as the catalogue opens it (list id extra), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserListDetailActivityTest {
    /**
     * lateinit and set in each test, so a test must call SignedIn.start before tearDown runs.
     */
    private lateinit var server: LibraryServer
    private lateinit var screen: ActivityController<UserListDetailActivity>
    private lateinit var binding: UserListDetailBinding

    @After
    fun tearDown() = SignedIn.stop(server)

    private val dataSource get() = GlobalContext.get().get<DataSource>()

    private fun open(listId: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserListDetailActivity::class.java)
            .putExtra(UserListDetailActivity.EXTRA_LIST_ID, listId)
        // setup takes the activity through create, start and resume, so the list's data starts
        // loading here.
        screen = Robolectric.buildActivity(UserListDetailActivity::class.java, intent).setup()
        // The binding hangs on the first child of the content view.
        binding = DataBindingUtil.findBinding(screen.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    /** The main screen that the detail started, as Android would start it. */
    private fun startedMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()

    @Test
    fun theListShowsItsNameAndItsRecordsInItsOrderAndARecordOpensItsScreen() {
        server = SignedIn.start()
        open(3)
        // Waits for both records of list 3 before reading its name, description and titles.
        SignedIn.await { binding.recordsView.childCount == 2 }
        assertEquals("Audio picks", binding.titleText.text.toString())
        assertEquals("For the car", binding.descriptionText.text.toString())
        // Titles must appear in the list's own order: row 0 then row 1.
        assertEquals(listOf("Night Orchard", "Salt and Stone"), (0..1).map {
            binding.recordsView.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() })
        binding.recordsView.getChildAt(0).performClick()
        val record = SignedIn.shown(startedMain())
        assertTrue(record is RecordFragment)
        // The first row opens the record screen for record 102.
        assertEquals("102", record.requireArguments().getString("bundler_record_id"))
    }

    @Test
    fun aPublicListShowsThePatronsWhoFollowIt() {
        server = SignedIn.start()
        // p4 starts following list 3 before it opens, which brings it to two followers.
        runBlocking { dataSource.postFollowUserList("p4", 3) }
        open(3)
        SignedIn.await { binding.followersText.text.toString() == "2 followers" }
        assertEquals(View.VISIBLE, binding.followersText.visibility)
    }

    @Test
    fun anEmptyListsAddLeadsToTheCatalogueAndTheListShowsTheRecordAddedThere() {
        server = SignedIn.start()
        // A new, empty list made for p1, and its server-given id is opened.
        val list = runBlocking { dataSource.postUserList("p1", "Holiday", "", true) }
        open(list.id)
        SignedIn.await { binding.titleText.text.toString() == "Holiday" }
        // The followers line stays hidden for this new list.
        assertEquals(View.GONE, binding.followersText.visibility)
        binding.addElementsButton.performClick()
        // Adding elements to an empty list leads to the main screen showing the catalogue.
        assertTrue(SignedIn.shown(startedMain()) is CatalogFragment)
        // The catalogue's record screen adds the record to the list; back on the list, it shows.
        runBlocking { dataSource.postRecordToList("p1", list.id, "103") }
        // Runs the screen through stop and restart so that it reloads the list after the record
        // was added on the server.
        screen.pause().stop().restart().start().resume()
        // With one record in the list, the add button for an empty list is hidden.
        SignedIn.await { binding.recordsView.childCount == 1 && binding.addElementsButton.visibility == View.GONE }
    }
}
