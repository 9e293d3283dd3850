package navigation

import com.velvitro.bibliotheek.R
import information.InformationWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchasesuggestions.PurchaseSuggestionsActivity
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class LinkOpenerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun rowsStartTheirScreensAndRowsWithoutOneStartNothing() {
        val activity = Robolectric.buildActivity(velvitro.reader.main.HostActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.nav_purchase_suggestion to PurchaseSuggestionsActivity::class.java,
            R.id.nav_introduction to IntroductionActivity::class.java,
            R.id.nav_on_boarding to OnboardingActivity::class.java,
            R.id.nav_info to InformationWebViewActivity::class.java
        )
        rows.forEach { (row, screen) ->
            LinkOpener(activity, row).open()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        LinkOpener(activity, R.id.nav_recommended).open()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
