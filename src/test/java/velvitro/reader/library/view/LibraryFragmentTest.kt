/*
 * Drives the loan list that the main screen opens through openBookInfo, against the local
 * LibraryServer with patron p1 signed in. Setup checks out two more titles through DataSource
 * before the activity is built, so the list loads six loans. The tests find rows by the titles
 * they show and by index. Sorting and the long-press menu work through AlertDialogs, which the
 * tests drive through the list view of the latest dialog. The return test also checks the server's
 * loan records afterwards, and the download test reads the loan file straight from the server to
 * compare sizes.
 */
package velvitro.reader.library.view

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import bookmarks.Bookmark
import utils.ColorUtils
import velvitro.reader.main.view.MainActivity
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a phone tall enough to show all rows
class LibraryFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var dataSource: DataSource
    private lateinit var fragment: LibraryFragment

    /** Patron p1 with the seed's four loans and new loans of "Salt and Stone" and "Night Orchard", the list opened by the main screen. */
    @Before
    fun setUp() {
        server = SignedIn.start()
        dataSource = GlobalContext.get().get()
        // Both checkouts finish before MainActivity is built, so its first load already includes
        // them.
        runBlocking {
            dataSource.checkoutLoan("101", null, "CATALOG")
            dataSource.checkoutLoan("102", null, "CATALOG")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // An empty Bookmark is enough to open the loan list, which the fragment manager then holds
        // under the tag "library".
        activity.openBookInfo(Bookmark())
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.supportFragmentManager.findFragmentByTag("library") as LibraryFragment
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /** The titles the list's rows show, top to bottom. */
    private fun titles(): List<String> = (0 until fragment.mLibraryRecyclerView.childCount).map {
        fragment.mLibraryRecyclerView.getChildAt(it).findViewById<TextView>(R.id.library_item_title).text.toString()
    }

    /**
     * Sorting, the long-press menu and the return confirmation each open an AlertDialog, so the
     * most recent one is the one to act on.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Taps an entry of that dialog's list by position, passing the position as the id too and no
     * row view.
     */
    private fun chooseItem(position: Int) = latestDialog().listView.performItemClick(null, position, position.toLong())

    @Test
    fun listsThePatronsLoansByTitle() {
        // Four seed loans plus the two checked out in setUp give six rows, listed by title in
        // alphabetical order.
        SignedIn.await { titles().size == 6 }
        assertEquals(listOf("Lanterns at Sea", "Night Orchard", "Salt and Stone", "The Quiet Map", "Voices of the Port", "Winter Letters"), titles())
    }

    @Test
    fun sortsByAuthorAndByLastReading() {
        SignedIn.await { titles().size == 6 }
        // The sort choices come up as a dialog list: entry 1 sorts by author and entry 2 by last
        // reading, and each await polls until the rows reorder.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.sort_item))
        chooseItem(1)
        SignedIn.await { titles() == listOf("Salt and Stone", "The Quiet Map", "Lanterns at Sea", "Voices of the Port", "Winter Letters", "Night Orchard") }
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.sort_item))
        chooseItem(2)
        SignedIn.await { titles() == listOf("The Quiet Map", "Night Orchard", "Salt and Stone", "Lanterns at Sea", "Voices of the Port", "Winter Letters") }
    }

    @Test
    fun returnsALoanThroughTheLongPressMenu() {
        SignedIn.await { titles().size == 6 }
        // Row 1 of the title order is "Night Orchard".
        fragment.mLibraryRecyclerView.getChildAt(1).performLongClick()
        val menu = latestDialog().listView.adapter
        assertEquals(listOf("Information", "Return"), (0 until menu.count).map { menu.getItem(it).toString() })
        // Entry 1 is "Return", which asks for confirmation before the loan goes back.
        chooseItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedIn.await { titles() == listOf("Lanterns at Sea", "Salt and Stone", "The Quiet Map", "Voices of the Port", "Winter Letters") }
        // Record 102 is gone from the server's loans, so "Night Orchard" was loan 102; 101 from
        // setUp and the seed loans remain.
        assertEquals(listOf("101", "103", "107", "108", "109"), runBlocking { dataSource.getLoansRecords("p1") }.map { it.recordId }.sorted())
    }

    /** A loan's download asks first, with the size of the file the server serves for it. */
    @Test
    fun downloadAsksWithTheSizeOfTheLoansFile() {
        SignedIn.await { titles().size == 6 }
        // Row 0 is "Lanterns at Sea", whose file the server serves under loan 107.
        fragment.mLibraryRecyclerView.getChildAt(0).findViewById<View>(R.id.library_item_download).performClick()
        // Reads the whole file over HTTP, so the size compared is the byte count the server
        // actually serves.
        val size = URL(server.baseUrl() + "patrons/p1/loans/107/file").readBytes().size.toLong()
        // The expected text is built with the same ColorUtils.formatFileSize the app uses, so the
        // test does not depend on how sizes are rounded.
        assertEquals("Download this book (${ColorUtils.formatFileSize(size)})?",
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
