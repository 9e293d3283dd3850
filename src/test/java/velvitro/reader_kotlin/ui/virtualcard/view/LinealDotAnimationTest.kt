/*
 * Opens the account screen in MainActivity, taps the virtual card row and checks the card's dot
 * animation. The server is started inside the test and stopped after it. The main looper is driven
 * by hand, so the account fragment and then the card screen exist and are laid out before views
 * are looked up and measured.
 */
package velvitro.reader_kotlin.ui.virtualcard.view

import android.graphics.Matrix
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LinealDotAnimationTest {
    private lateinit var server: LibraryServer

    @After
    fun tearDown() = SignedIn.stop(server)

    /** The account screen's "Virtual card" row (the second) opens the card, whose four dots run one after the other across it. */
    @Test
    fun theVirtualCardRunsItsFourDotsOneAfterTheOtherAcrossTheCard() {
        server = SignedIn.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openUserProfile()
        // Runs the main-looper work posted by openUserProfile, so the "account" fragment is in the
        // manager and has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val account = activity.supportFragmentManager.findFragmentByTag("account")!!.requireView() as ViewGroup
        // Walks the view tree level by level: each step holds the children of every ViewGroup in
        // the level before. ifEmpty returns null on an empty level, which ends the sequence. The
        // first RecyclerView found is the menu nearest the root.
        val menu = generateSequence(listOf<android.view.View>(account)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        menu.getChildAt(1).performClick()
        // Moves the looper clock on 100 ms and runs the tasks due by then, so the card screen is
        // shown and has widths before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val dots = activity.findViewById<LinealDotAnimation>(R.id.virtual_card_dots)
        val images = listOf(R.id.imageOne, R.id.imageTwo, R.id.imageThree, R.id.imageFour).map { dots.findViewById<ImageView>(it) }
        val animations = images.map { it.animation }
        // The start offsets step by 150 ms, so the dots start in turn.
        assertEquals(listOf(0L, 150L, 300L, 450L), animations.map { it.startOffset })
        animations.forEach { assertEquals(Animation.INFINITE, it.repeatCount) }
        // Each pass ends at the card's right edge, inside the dot's container (which clips it), as wide as the card.
        images.forEach { dot ->
            val end = Transformation().also { t -> dot.animation.run { startTime = 0; getTransformation(startOffset + duration, t) } }
            // The dot's left edge plus its x translation must equal the card width minus the dot
            // width. For example, on a card 1000 px wide with a 20 px dot at left 0, the
            // translation is 980.
            assertEquals(dots.width - dot.width, dot.left + FloatArray(9).also(end.matrix::getValues)[Matrix.MTRANS_X].toInt())
            assertEquals(dots.width, (dot.parent as View).width)
        }
    }
}
