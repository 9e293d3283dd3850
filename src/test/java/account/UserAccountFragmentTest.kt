/*
 * Each test signs in with openAccount, which starts the server for a patron and pin, opens the
 * account row of the More tab and waits for the seven-row menu. Menu positions 0 to 6 are patron
 * data, account view with the virtual card, photo picker, invitations, password change, log out
 * and account deletion. Helpers scroll a row into view and tap it, wait for another fragment or a
 * dialog, and replay the logout intent on a new MainActivity to see where it leads.
 */
package account

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.more.MoreFragment
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import storage.SessionStore
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.userData.view.TutorsDialogFragment

/** The account screen as the main screen opens it from the More tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserAccountFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    private fun openAccount(patron: String = "p1", pin: String = "1234") {
        server = SignedIn.start(patron, pin)
        activity = SignedIn.moreTab(R.id.account)
        // Waits until the account fragment is on top and its list holds all seven menu rows.
        SignedIn.await { shown() is UserAccountFragment && rows().adapter?.itemCount == 7 }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun shown() = SignedIn.shown(activity)

    /**
     * Returns the view itself when it is a RecyclerView, or else searches child ViewGroups
     * depth-first. runCatching turns a branch with no list, where firstNotNullOf throws, into null
     * so the search moves on.
     */
    private fun rows(view: View = shown().requireView()): RecyclerView =
        view as? RecyclerView ?: (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }
            .filterIsInstance<ViewGroup>().firstNotNullOf { runCatching { rows(it) }.getOrNull() }

    private fun row(position: Int): View {
        // A row off screen has no view holder, so it is scrolled in and awaited first.
        rows().scrollToPosition(position)
        SignedIn.await { rows().findViewHolderForAdapterPosition(position) != null }
        return rows().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun open(row: Int): Fragment {
        row(row).performClick()
        // Waits until another fragment replaces the account screen and returns that fragment.
        SignedIn.await { shown() !is UserAccountFragment }
        return shown()
    }

    /**
     * Collects every TextView's text in the tree, including buttons and edit fields, since they
     * are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirm(row: Int): Intent {
        row(row).performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the activity that the positive button starts. nextStartedActivity removes it
        // from the queue as it returns it.
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** The started logout intent, run as Android would run it: the main screen closes the session and opens login. */
    private fun assertBackAtLogin(logout: Intent) {
        assertEquals(MainActivity.ACTION_LOGOUT, logout.action)
        // A fresh MainActivity built with the logout intent handles it and starts LoginActivity.
        val closing = Robolectric.buildActivity(MainActivity::class.java, logout).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(closing).nextStartedActivity.component!!.className)
        // An empty token in the SessionStore from Koin shows that the session was closed.
        assertTrue(GlobalContext.get().get<SessionStore>().token.isEmpty())
    }

    @Test
    fun showsThePatronAndItsMenuOpensEachPage() {
        openAccount()
        val header = texts(shown().requireView())
        assertTrue(header.toString(), header.containsAll(listOf("Ana Ruiz", activity.getString(R.string.ACCOUNT_MENU_INVITATIONS))))
        assertEquals("velvitro.reader.userData.view.UserDataViewFragment", open(0).javaClass.name)
        activity.onBackPressed()
        assertEquals("velvitro.reader.logOut.view.AccountViewFragment", open(1).javaClass.name)
        activity.onBackPressed()
        // Back from the account view is awaited before tapping row 2, which starts an activity
        // instead of showing a fragment.
        SignedIn.await { shown() is UserAccountFragment }
        row(2).performClick()
        // Row 2 starts a chooser whose EXTRA_INTENT is the content picker for images.
        val picker = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
        assertEquals(InvitationsFragment::class.java, open(3).javaClass)
        activity.onBackPressed()
        assertEquals("password.ChangePasswordFragment", open(4).javaClass.name)
    }

    /** The toolbar shows the title of the screen on top, also when back reveals one and after the account screen; the More tab's has no back arrow. */
    @Test
    fun eachScreenOverTheMainScreenShowsItsOwnTitle() {
        openAccount()
        val title = { activity.supportActionBar!!.title.toString() }
        // True when the DISPLAY_HOME_AS_UP bit is set, that is, when the back arrow shows.
        val arrow = { activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0 }
        open(3)
        activity.onBackPressed()
        SignedIn.await { shown() is UserAccountFragment }
        // After back from invitations, the account screen's ASSOCIATED title returns.
        assertEquals(activity.getString(R.string.ASSOCIATED), title())
        open(4)
        assertEquals(activity.getString(R.string.ACCOUNT_MENU_CHANGE_PASSWORD), title())
        activity.onBackPressed()
        // Two backs leave the password page and then the account screen, reaching the More tab.
        activity.onBackPressed()
        SignedIn.await { shown() is MoreFragment }
        mapOf(R.id.nav_hold to R.string.holds_title, R.id.nav_gamification to R.string.GAMIFICATION_SECTION_TITLE,
            R.id.nav_help to R.string.more_help, R.id.settings to R.string.more_settings,
            R.id.nav_notification to R.string.NOTIFICATION_SECTION_NAME).forEach { (row, name) ->
            shown().requireView().findViewById<View>(row).performClick()
            SignedIn.await { shown() !is MoreFragment }
            // Each More row opens a screen with its own title and a back arrow; back restores the
            // branding title without one.
            assertEquals(activity.getString(name) to true, title() to arrow())
            activity.onBackPressed()
            SignedIn.await { shown() is MoreFragment }
            assertEquals(activity.getString(R.string.app_name_branding) to false, title() to arrow())
        }
    }

    /**
     * Counts only the appcompat AlertDialogs among the dialogs shown so far.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()

    @Test
    fun changingThePasswordRefusesAWrongCurrentOneAndTheNewOneSignsIn() {
        openAccount()
        val page = open(4).requireView()
        fun change(current: String, new: String): CharSequence {
            // The count before the tap lets the wait tell a new answer from an earlier one.
            val shown = alerts().size
            page.findViewById<EditText>(R.id.current_password).setText(current)
            page.findViewById<EditText>(R.id.new_password).setText(new)
            page.findViewById<View>(R.id.change_password).performClick()
            SignedIn.await { alerts().size > shown }
            return alerts().last().findViewById<TextView>(android.R.id.message)!!.text
        }
        // A wrong current password shows the server's reason, and the right one shows the done
        // text.
        assertEquals("Wrong password", change("0000", "4321"))
        assertEquals(activity.getString(R.string.CHANGE_PASSWORD_DONE), change("1234", "4321"))
        // Logging in with the new pin throws, failing the test, unless the change reached the
        // server.
        runBlocking { GlobalContext.get().get<DataSource>().loginOtk("p1", "4321", null) }
    }

    @Test
    fun theVirtualCardsDotsShowOnTheCard() {
        openAccount()
        val dots = open(1).requireView().findViewById<ViewGroup>(R.id.virtual_card_dots)
        // The card colour is the background of the dots' parent, and each of the four dots must
        // differ from it.
        val card = ((dots.parent as View).background as ColorDrawable).color
        listOf(R.id.imageOne, R.id.imageTwo, R.id.imageThree, R.id.imageFour)
            .forEach { assertNotEquals(card, (dots.findViewById<View>(it).background as ColorDrawable).color) }
    }

    @Test
    fun aSchoolsPatronIsAskedForItsTutorsEmails() {
        // With patron p5 the tutors dialog comes up by itself, on the account screen's child
        // fragment manager.
        openAccount("p5", "1357")
        val tutors = shown().childFragmentManager.findFragmentByTag("tutors") as TutorsDialogFragment
        assertTrue(tutors.dialog!!.isShowing)
    }

    @Test
    fun logOutConfirmedReturnsToLoginWithTheSessionClosed() {
        openAccount()
        assertBackAtLogin(confirm(5))
    }

    /** A log out that found no connection, then the screen made again (the device turned): the next log out is the new screen's. */
    @Test
    fun logOutAfterTheScreenIsMadeAgainReturnsToLogin() {
        openAccount()
        // The log out row is tapped while online, and the connection drops before the confirmation
        // is accepted.
        row(5).performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        SignedIn.online(false)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(activity.getString(R.string.LOGOUT_ERROR_NO_INTERNET), SignedIn.dialogMessage())
        SignedIn.online(true)
        // turned keeps the old instance, so the wait can tell the recreated activity from it.
        val turned = activity.apply { recreate() }
        val resumed = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED) }
        SignedIn.await { resumed().any { it !== turned } }
        // single() fails unless exactly one activity is resumed after the recreation.
        activity = resumed().single() as MainActivity
        SignedIn.await { shown() is UserAccountFragment && rows().adapter?.itemCount == 7 }
        assertBackAtLogin(confirm(5))
    }

    @Test
    fun deletingTheAccountClosesItAtTheServerAndReturnsToLogin() {
        openAccount()
        assertBackAtLogin(confirm(6))
        // After deletion the old credentials fail, and the server's 403 shows the account is
        // closed.
        val refused = runCatching { runBlocking { GlobalContext.get().get<DataSource>().loginOtk("p1", "1234", null) } }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())
    }
}
