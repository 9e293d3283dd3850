package velvitro.reader.logIn.view

import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R
import navigation.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity

/** The login screen against the stand-in library server, as a patron uses it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = LibraryServer.start()
    private val preferences = PreferencesHandler(RuntimeEnvironment.getApplication())
    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        preferences.putString("base_url", server.baseUrl())
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Types the start of the library's name and picks the first match offered. */
    private fun pickLibrary(typed: String) {
        val search = activity.searchableSpinner.editText as AutoCompleteTextView
        waitFor { search.adapter != null }
        search.setText(typed)
        waitFor { search.adapter.count > 0 && search.adapter.getItem(0).toString().startsWith(typed) }
        search.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // a tap on the first entry of the drop-down list
        ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(userName: String, password: String) {
        activity.edtUserName.setText(userName)
        activity.edtPassword.setText(password)
        activity.btActivate.performClick()
    }

    private fun startedIntent(): Intent {
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun dialogMessage(): String {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun patronPicksLibraryAndLoginTypeAndSignsInToTheIntroduction() {
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Card number", activity.inputEdtUserName.hint)
        logIn("p1", "1234")
        assertEquals(IntroductionActivity::class.java.name, startedIntent().component!!.className)
        assertEquals("p1", preferences.getPatronId())
    }

    @Test
    fun laterSignInGoesToTheMainScreen() {
        preferences.putString("introductionShown", "true")
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        logIn("p1", "1234")
        assertEquals(NavigationHelper.MAIN_ACTIVITY, startedIntent().component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        logIn("p1", "9999")
        assertEquals(activity.getString(R.string.LOGIN_ERROR_CREDENTIALS), dialogMessage())
    }
}
