/*
 * Tests the settings pages reached from the settings row of the main screen's More tab, with p1
 * signed in. Each instance starts the stub server and opens the main screen as fields are set, and
 * both are stopped after the test. The click helper idles the main looper before and after each
 * tap, so fragment changes and queued work finish before the next check. Server-side results are
 * read back through the DataSource, waiting with SignedIn.await where the change is asynchronous.
 */
package settings.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.util.TypedValue
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import bookshelf.LoanRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import ms.DownloadRecordService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import preferences.PreferencesHandler
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity

/** The settings pages, opened from the More tab's settings row of the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentsTest {
    private val server = SignedIn.start()
    /**
     * The main screen, already on the More tab's settings list when a test starts.
     */
    private val activity = SignedIn.moreTab(R.id.settings)

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Whatever fragment the main screen shows now: the settings list, or the page opened over it.
     */
    private fun shown() = SignedIn.shown(activity)

    private fun click(view: View, id: Int) {
        // Idling first lets pending fragment changes settle, so the view found is on the current
        // page.
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a row of the settings list and gives the page it opens. */
    private fun page(row: Int): View {
        // After the tap, shown gives the newly opened page instead of the list.
        click(shown().view!!, row)
        return shown().view!!
    }

    /**
     * Reads p1's current settings from the server, blocking, for use inside await conditions.
     */
    private fun patron() = runBlocking { GlobalContext.get().get<DataSource>().getPatronsInfo("p1") }

    /** A page opens over the list as the main screen opens its screens, hiding the list. */
    @Test
    fun keepScreenOnSetsTheWindowFlag() {
        click(page(R.id.item_row_screen), R.id.screenPowerSwitch)
        assertTrue(activity.supportFragmentManager.fragments.single { it is SettingsFragment }.isHidden)
        // The keep-screen-on switch sets the window flag on the main screen's own window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    /** High contrast turns the app's theme to its night form: the screens' background goes dark. */
    @Test
    fun highContrastDarkensTheScreens() {
        // High contrast works only with accessibility on, so it is turned on before the screen
        // page opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        val screen = page(R.id.item_row_screen)
        // AppCompat recreates the screens it has seen open, those of earlier tests too, which Robolectric cannot
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()
        click(screen, R.id.highContrastSwitch)
        val background = TypedValue()
        // A freshly built MainActivity picks up the new theme, and its background colour is
        // resolved from it.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        // The night mode is reset before the assertion, so a failing check still leaves later
        // tests on the system default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // A luminance below 0.2 counts as a dark background.
        assertTrue(ColorUtils.calculateLuminance(background.data) < 0.2)
    }

    @Test
    fun autoAcceptHoldsShowsAndChangesTheServersFlag() {
        // The server flag is set to true first, so a checked switch shows the page read it from
        // the server.
        runBlocking { GlobalContext.get().get<DataSource>().updateAutoAcceptHolds(true) }
        val switch = page(R.id.item_row_hold).findViewById<CompoundButton>(R.id.autoAcceptHoldsSwitch)
        SignedIn.await { switch.isChecked }
        switch.performClick()
        // One tap turns the flag off on the server, read back through patron.
        SignedIn.await { !patron().autoAcceptHolds }
    }

    /**
     * Automatic download turned on in the bookshelves page, largest file 1 MB: the shelf then
     * downloads p1's EPUB loan, not the 8 MB audio loan.
     */
    @Test
    fun bookshelvesPageSetsTheAutomaticDownloadOfTheShelfWithinItsLargestFile() {
        val bookshelves = page(R.id.item_row_bookshelves)
        // The size limit is entered before the switch is turned on.
        bookshelves.findViewById<EditText>(R.id.limitSizeField).setText("1")
        click(bookshelves, R.id.automaticDownloadSwitch)
        // Opening the bookshelf tab is what starts the shelf's automatic downloads.
        activity.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_bookshelf
        val loans = GlobalContext.get().get<LoanRepository>()
        // Waits for loan 107's file, then checks that loan 108 is neither downloading nor saved.
        SignedIn.await { loans.file("107").exists() }
        assertFalse(GlobalContext.get().get<DownloadRecordService>().isDownloading("108") || loans.file("108").exists())
    }

    /** A language chosen is sent to the library, and its screen starts again in it. */
    @Test
    fun languageChosenIsSentAndTheScreenShowsInIt() {
        click(shown().view!!, R.id.item_row_language)
        val languages = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = languages.findViewById<RadioGroup>(R.id.languageList)
        (0 until list.childCount).map { list.getChildAt(it) as RadioButton }.single { it.text == "Español" }.performClick()
        // The language screen restarts itself by starting a new copy, which is built here from
        // that intent.
        SignedIn.await { shadowOf(languages).peekNextStartedActivity() != null }
        val restarted = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(languages).nextStartedActivity).setup().get()
        assertEquals("Idioma", restarted.supportActionBar!!.title)
        // The chosen locale reaches the server as "es".
        SignedIn.await { patron().locale == "es" }
    }

    @Test
    fun highContrastIsOfferedWithAccessibilityAndShowsTheSetting() {
        // With accessibility off, the high contrast row is hidden.
        assertEquals(View.GONE, page(R.id.item_row_screen).findViewById<View>(R.id.highContrastContainer).visibility)
        activity.onBackPressed()
        val accessibility = RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(accessibility).setEnabled(true)
        // The stored setting is what the switch shows checked on the reopened page.
        GlobalContext.get().get<PreferencesHandler>().setHighContrastEnabled(true)
        val screen = page(R.id.item_row_screen)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.highContrastContainer).visibility)
        assertTrue(screen.findViewById<CompoundButton>(R.id.highContrastSwitch).isChecked)
    }

    @Test
    fun recommendationsSwitchChangesTheServersFlag() {
        val switch = page(R.id.item_recommendation).findViewById<CompoundButton>(R.id.recommendationsSwitch)
        // Waits for the switch to show the server's current value before tapping it, so the tap
        // turns the flag off.
        SignedIn.await { switch.isChecked }
        switch.performClick()
        SignedIn.await { !patron().showRecommendations }
    }
}
