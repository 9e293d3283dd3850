package velvitro.reader_kotlin.ui.virtualcard.view

import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader.logOut.view.AccountViewFragment
import velvitro.reader.main.view.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LinealDotAnimationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theVirtualCardRunsItsFourDotsOneAfterTheOther() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = AccountViewFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, card).commitNow()
        card.showVirtualCard()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val dots = card.requireView().findViewById<LinealDotAnimation>(R.id.virtual_card_dots)
        val animations = listOf(R.id.imageOne, R.id.imageTwo, R.id.imageThree, R.id.imageFour)
            .map { dots.findViewById<ImageView>(it).animation }
        assertEquals(listOf(0L, 150L, 300L, 450L), animations.map { it.startOffset })
        animations.forEach { assertEquals(Animation.INFINITE, it.repeatCount) }
    }
}
