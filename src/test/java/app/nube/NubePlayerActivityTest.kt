/*
 * Checks the audio player activity under Robolectric with a LibraryServer started for the default
 * patron and a loan of record 102 checked out before each test. One test starts from the bookshelf
 * tab: it waits for 102's row, taps it, takes the started intent, registers that intent's path
 * with ShadowMediaPlayer as a 45-minute stream and builds the player from the intent. Playback
 * time moves forward only as the main looper is idled, and the position label and the play
 * button's drawable are read after each step. The other test registers an IOException for a
 * missing path and expects the app's own error message.
 */
package app.nube

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bookshelf.views.BookshelfFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource.toDataSource
import stubserver.LibraryServer
import testing.SignedIn
import us.BookshelfAdapter
import velvitro.reader.main.view.MainActivity
import java.io.IOException
import java.time.Duration

/**
 * The player of audio loans, for p1 with a loan of "Night Orchard" (102, MP3) made here, whose last
 * listening position on the stand-in server is 540 s into it; Robolectric's MediaPlayer is told the
 * stream lasts 45 minutes.
 */
@RunWith(RobolectricTestRunner::class)
class NubePlayerActivityTest {
    private lateinit var server: LibraryServer

    @Before
    fun setUp() {
        server = SignedIn.start()
        // The loan is made on the server before any screen exists, so the shelf loads it along
        // with the rest.
        runBlocking { GlobalContext.get().get<DataSource>().checkoutLoan("102", null, "CATALOG") }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun player(intent: Intent) = Robolectric.buildActivity(NubePlayerActivity::class.java, intent).setup().get()

    private fun NubePlayerActivity.position() = findViewById<TextView>(R.id.nubeplayer_position).text.toString()

    /**
     * Robolectric records which resource a drawable came from: the pause icon shows while playing
     * and the play icon while paused.
     */
    private fun NubePlayerActivity.shownButton() = shadowOf(findViewById<ImageButton>(R.id.nubeplayer_play).drawable).createdFromResId

    @Test
    fun anAudioLoanOnTheShelfPlaysFromTheLastListeningPosition() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_bookshelf
        // the shelf loads 1.5 s after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val shelf = (main.supportFragmentManager.findFragmentByTag(R.id.tab_bookshelf.toString()) as BookshelfFragment)
            .requireView().findViewById<RecyclerView>(R.id.rv_list)
        // The shelf's items arrive from the server, so the wait holds until record 102 is among
        // them.
        SignedIn.await { (shelf.adapter as BookshelfAdapter).items.any { it.recordId == "102" } }
        val row = (shelf.adapter as BookshelfAdapter).items.indexOfFirst { it.recordId == "102" }
        // A view holder exists only for laid-out positions, so the list is scrolled to the row and
        // the test waits before tapping it.
        shelf.scrollToPosition(row)
        SignedIn.await { shelf.findViewHolderForAdapterPosition(row) != null }
        (shelf.findViewHolderForAdapterPosition(row) as BookshelfAdapter.ViewHolder).binding.root.performClick()
        SignedIn.await { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NubePlayerActivity::class.java.name, started.component!!.className)
        // ShadowMediaPlayer needs media info registered for this exact data source before the
        // player prepares it; 45 * 60_000 ms is a 45-minute duration, and the 0 is the preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(toDataSource(started.getStringExtra(NubePlayerActivity.EXTRA_PATH)),
            ShadowMediaPlayer.MediaInfo(45 * 60_000, 0))

        val player = player(started)
        assertEquals("Night Orchard", player.findViewById<TextView>(R.id.nubeplayer_title).text.toString())
        SignedIn.await { player.findViewById<ImageButton>(R.id.nubeplayer_play).isEnabled }
        // The last position of 540 s is shown as 09:00 against 45:00, and playback starts by
        // itself, so the button shows pause.
        assertEquals("09:00 / 45:00", player.position())
        assertEquals(R.drawable.i_pause_48, player.shownButton())
        // Idling 2 s moves the position from 09:00 to 09:02; after the tap pauses it, another 2 s
        // leaves it at 09:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("09:02 / 45:00", player.position())
        player.findViewById<ImageButton>(R.id.nubeplayer_play).performClick()
        assertEquals(R.drawable.i_play_48, player.shownButton())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("09:02 / 45:00", player.position())
    }

    @Test
    fun aFileThatCannotBePlayedShowsTheAppsMessage() {
        val path = "/no/such/file"
        // Any player given this path fails to set its data source with this exception.
        ShadowMediaPlayer.addException(toDataSource(path), IOException("zip END header not found"))
        player(Intent(RuntimeEnvironment.getApplication(), NubePlayerActivity::class.java)
            .putExtra(NubePlayerActivity.EXTRA_RECORD_ID, "102").putExtra(NubePlayerActivity.EXTRA_PATH, path))
        // The activity is expected to show the app's own open-error text rather than the
        // exception's message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE), SignedIn.dialogMessage())
    }
}
