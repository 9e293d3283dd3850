/*
 * Opens the statistics screen from the More tab of the main screen for patron p1, signed in with a
 * PIN against the local LibraryServer, and checks what the seeded reading and listening time makes
 * it show. The setup waits until the statistics list holds two items before any test runs, so each
 * test starts from a loaded screen. One test checks which resource-kind widgets are visible. The
 * other turns on share mode from the menu, taps the e-book card, and checks the chooser's text and
 * attached image. Every test stops the app and the server in tearDown through SignedIn.stop.
 */
package statistics

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import java.io.File

/**
 * More → statistics as the main screen opens it, against the stand-in server. Seed: p1 has read the
 * e-book 103 (3600 s) and listened to the audiobook 102 (900 s).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = SignedIn.start("p1", "1234")
        activity = SignedIn.moreTab(R.id.nav_statistics)
        // The data arrives on the server's threads, so this polls until the list's adapter reports
        // two items: one for the e-book and one for the audiobook the seed records for p1.
        SignedIn.await { shown().view!!.findViewById<RecyclerView>(R.id.statisticsList).adapter!!.itemCount == 2 }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun shown() = SignedIn.shown(activity)

    /**
     * Looks the view up in the fragment shown on top at the moment of the call, so it still works
     * after the shown fragment changes.
     */
    private fun visible(id: Int) = shown().view!!.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theWidgetsOfTheKindsOfResourceThePatronUsedShow() {
        assertEquals(StatisticsFragment::class.java, shown().javaClass)
        // The five flags line up in order with e-book, audio, video, SCORM and "all"; only the two
        // kinds p1 has used are visible.
        assertEquals(listOf(true, true, false, false, false), listOf(R.id.statistics_ebook, R.id.statistics_audio,
            R.id.statistics_video, R.id.statistics_scorm, R.id.statistics_all).map(::visible))
        assertEquals(View.GONE, shown().view!!.findViewById<View>(R.id.noData).visibility)
    }

    @Test
    fun aStatisticsCardIsSharedAsAnImageWithItsMessage() {
        // Registers an activity that accepts ACTION_SEND of image/png with the default category,
        // so the package manager has a target that resolves the share intent the screen builds.
        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(share)
        shadowOf(activity.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/png") })
        shadowOf(activity).clickMenuItem(R.id.share_statistics)
        shadowOf(Looper.getMainLooper()).idle()
        // The share menu item switches the screen into a mode where the animated card is visible
        // and a tap on a widget shares it.
        assertTrue(visible(R.id.animatedCard))
        shown().view!!.findViewById<View>(R.id.statistics_ebook).performClick()
        // The share goes out as a chooser whose EXTRA_INTENT holds the actual send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // One e-book with 3600 s of reading gives one title and one hour; the audiobook's 900 s is
        // not counted in the e-book card's message.
        assertEquals("I have enjoyed 1 titles in 1h 00m.", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("statistics.png", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // Bytes 1 to 3 of any PNG file spell "PNG" in its signature, so this proves the cached
        // file really is a PNG.
        assertEquals("PNG", String(File(activity.cacheDir, "shared/statistics.png").readBytes(), 1, 3))
    }
}
