package settings.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** The settings pages, opened from the More tab's settings row of the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentsTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = SignedIn.start()
        activity = SignedIn.moreTab()
        click(shown().view!!, R.id.settings)
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun shown() = SignedIn.shown(activity)

    private fun click(view: View, id: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a row of the settings list and gives the page it opens. */
    private fun page(row: Int): View {
        click(shown().view!!, row)
        return activity.supportFragmentManager.fragments.last { it.id == android.R.id.content }.view!!
    }

    @Test
    fun keepScreenOnSetsTheWindowFlag() {
        click(page(R.id.item_row_screen), R.id.screenPowerSwitch)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun highContrastIsOfferedWithAccessibilityAndShowsTheSetting() {
        assertEquals(View.GONE, page(R.id.item_row_screen).findViewById<View>(R.id.highContrastContainer).visibility)
        activity.onBackPressed()
        val accessibility = RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(accessibility).setEnabled(true)
        GlobalContext.get().get<PreferencesHandler>().setHighContrastEnabled(true)
        val screen = page(R.id.item_row_screen)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.highContrastContainer).visibility)
        assertTrue(screen.findViewById<CompoundButton>(R.id.highContrastSwitch).isChecked)
    }

    @Test
    fun recommendationsSwitchChangesTheServersFlag() {
        val switch = page(R.id.item_recommendation).findViewById<CompoundButton>(R.id.recommendationsSwitch)
        SignedIn.await { switch.isChecked }
        switch.performClick()
        SignedIn.await { !runBlocking { GlobalContext.get().get<DataSource>().getPatronsInfo("p1") }.showRecommendations }
    }
}
