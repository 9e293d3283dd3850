/*
 * Uses the login screen the way a patron would, against a LibraryServer that runs for each test.
 * Libraries are picked by typing the start of their name ("Cen", "Har", "Uni") into the search
 * field and tapping the first drop-down entry. Each library's configuration then decides which
 * controls appear: login types, terms, redirect sign-in, extra login options and register pages.
 * Most steps start work that the server answers on its own threads, so the helpers poll with
 * SignedIn.await and then read the dialog or started intent that results. Each started intent is
 * consumed by startedIntent, so a later call sees only the next one. SignedIn.stop in tearDown
 * stops the app and the server.
 */
package velvitro.reader.logIn.view

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import googlesignin.GoogleSignInStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.velvitro.bibliotheek.R
import navigation.NavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import preferences.PreferencesHandler
import progress.CustomProgressDialog
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity

/** The login screen against the stand-in library server, as a patron uses it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * JUnit creates a new instance of the test class for each test, so each test starts its own
     * server here and stops it in tearDown.
     */
    private val server = LibraryServer.start()
    private val preferences = PreferencesHandler(RuntimeEnvironment.getApplication())
    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        // The base URL has to be saved before the activity is built, because the screen loads its
        // configuration from the server while it starts.
        preferences.putString("base_url", server.baseUrl())
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    /** Types the start of the library's name and picks the first match offered. */
    private fun pickLibrary(typed: String) {
        val search = activity.searchableSpinner.editText as AutoCompleteTextView
        SignedIn.await { search.adapter != null }
        search.setText(typed)
        // The typed text filters the suggestions asynchronously, so the wait also checks that the
        // first entry starts with the typed text. Without this, the tap could hit an entry from
        // before the filter ran.
        SignedIn.await { search.adapter.count > 0 && search.adapter.getItem(0).toString().startsWith(typed) }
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

    /**
     * Waits until a start is recorded and then takes it off the queue, so repeated calls return
     * successive intents.
     */
    private fun startedIntent(): Intent {
        SignedIn.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Waits until an AlertDialog is actually showing, since dialogs are opened after server
     * replies on the main looper.
     */
    private fun dialog(): AlertDialog {
        SignedIn.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Taps the positive button of the showing dialog and runs the main looper so that whatever the
     * button starts has happened before the next step.
     */
    private fun accept() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun patronPicksLibraryAndLoginTypeAndSignsInToTheIntroduction() {
        pickLibrary("Cen")
        // Login type 1 of Central Library asks for a card number, which the hint check confirms
        // before signing in.
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Card number", activity.inputEdtUserName.hint)
        logIn("p1", "1234")
        // With no introductionShown preference set, the first sign-in leads to the introduction,
        // and the patron id is saved as p1.
        assertEquals(IntroductionActivity::class.java.name, startedIntent().component!!.className)
        assertEquals("p1", preferences.getPatronId())
    }

    @Test
    fun laterSignInGoesToTheMainScreen() {
        // With introductionShown set to "true", the same sign-in skips the introduction.
        preferences.putString("introductionShown", "true")
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        logIn("p1", "1234")
        assertEquals(velvitro.reader.main.view.MainActivity::class.java.name, startedIntent().component!!.className)
    }

    /** The main screen after a sign-in shows the patron and the More rows of their library, not those the login screen loaded. */
    @Test
    fun signInAtAnotherLibraryGivesTheMainScreenItsRowsAndThePatronsName() {
        preferences.putString("introductionShown", "true")
        // Harbour Library requires accepting its terms, so the box is checked before logging in as
        // p3.
        pickLibrary("Har")
        activity.chkTerms.isChecked = true
        logIn("p3", "0000")
        // The main screen is built from the exact intent the login screen started, so it runs with
        // whatever state the sign-in left.
        val main = Robolectric.buildActivity(MainActivity::class.java, startedIntent()).setup().get()
        main.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_more
        shadowOf(Looper.getMainLooper()).idle()
        val more = SignedIn.shown(main).requireView()
        // Harbour's configuration shows purchase suggestions and hides holds on the More tab,
        // which sets it apart from the library the login screen loaded first.
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.nav_purchase_suggestion).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.nav_hold).visibility)
        // the photo shows the first letter of the patron's name, Marta Sol
        assertEquals("M", more.findViewById<TextView>(R.id.circle_user_logo).text.toString())
    }

    @Test
    fun wrongPasswordShowsTheError() {
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        // The wrong PIN for p1 gets the credentials error rather than a generic failure.
        logIn("p1", "9999")
        assertEquals(activity.getString(R.string.LOGIN_ERROR_CREDENTIALS), dialogMessage())
    }

    @Test
    fun openScreenLoadsTheConfiguration() {
        // The forgot-password link becomes visible only once the configuration has loaded, so the
        // test waits for it before checking the other controls.
        SignedIn.await { activity.txForgotPassword.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.btSupport.visibility)
        assertEquals(View.VISIBLE, activity.buttonAccessibility.visibility)
        assertTrue(activity.appLogo.drawable != null)
    }

    @Test
    fun loginWithoutLibraryAsksForOne() {
        // Clicking before the library list has loaded would test a different state, so the test
        // waits for the adapter first.
        SignedIn.await { (activity.searchableSpinner.editText as AutoCompleteTextView).adapter != null }
        click(activity.btActivate)
        assertEquals(activity.getString(R.string.LOGIN_ERROR_NO_LIBRARY), dialogMessage())
    }

    @Test
    fun termsMustBeAcceptedBeforeSigningIn() {
        pickLibrary("Har")
        // The terms container is visible only for libraries that ask for terms, such as Harbour.
        assertEquals(View.VISIBLE, activity.containerCheckTerms.visibility)
        logIn("p3", "0000")
        // Logging in without the box checked shows the terms message instead of signing in; after
        // accepting it and checking the box, the same button signs in.
        assertEquals(activity.getString(R.string.TERMS_ACCEPTANCE_CHECKBOX), dialogMessage())
        accept()
        activity.chkTerms.isChecked = true
        click(activity.btActivate)
        assertEquals(IntroductionActivity::class.java.name, startedIntent().component!!.className)
    }

    @Test
    fun maxDevicesOffersToShareTheDeviceList() {
        pickLibrary("Cen")
        activity.lstTypeLogin.setSelection(1)
        // p4 already has the maximum number of devices. Accepting the error dialog starts a share
        // chooser whose text lists the patron's devices.
        logIn("p4", "2468")
        assertEquals(activity.getString(R.string.LOGIN_ERROR_MAX_DEVICES), dialogMessage())
        accept()
        val shared = startedIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared.contains("Galaxy S21") && shared.contains("Galaxy Tab") && !shared.contains("iPhone"))
    }

    @Test
    fun redirectLibrarySignsInThroughItsWebsite() {
        pickLibrary("Uni")
        // Uni signs in through its website, so the user-name and password fields are hidden.
        assertEquals(View.GONE, activity.lyUserCredential.visibility)
        click(activity.btActivate)
        assertEquals(activity.getString(R.string.LOGIN_REDIRECT_PROMPT), dialogMessage())
        accept()
        assertEquals("https://sso.example.org/cas/login?redirect_url=bibliotheek://login", startedIntent().dataString)
        // Delivers the link the website redirects back to, with user and ticket, which completes
        // the sign-in as p1.
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bibliotheek://login?user=ana&ticket=T1")))
        assertEquals(IntroductionActivity::class.java.name, startedIntent().component!!.className)
        assertEquals("p1", preferences.getPatronId())
    }

    @Test
    fun externalLoginOptionOffersItsWebsite() {
        pickLibrary("Har")
        SignedIn.await { activity.lsLoginOptionsList.visibility == View.VISIBLE }
        // Option 1 of Harbour's login options is an external one; accepting its dialog opens the
        // option's website.
        activity.lsLoginOptionsList.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        accept()
        assertEquals("https://harbour.example.org/login", startedIntent().dataString)
    }

    @Test
    fun registerOpensTheLibrarysRegisterPage() {
        pickLibrary("Cen")
        click(activity.btRegister)
        // Central Library's register page is opened with the library's client id as a query
        // parameter.
        assertEquals("https://central.example.org/register?client_id=central", startedIntent().dataString)
    }

    @Test
    fun registerWithoutPageShowsTheLibrarysNotice() {
        pickLibrary("Har")
        click(activity.btRegister)
        // A library without a register page shows its own notice instead.
        assertEquals("Sign up at the front desk of Harbour Library.", dialogMessage())
    }

    @Test
    fun forgotPasswordAboutAndAccessibilityOpenTheirPages() {
        // Marks the device as online over Wi-Fi, as the three links open web pages.
        SignedIn.online(true)
        SignedIn.await { activity.txForgotPassword.visibility == View.VISIBLE }
        click(activity.txForgotPassword)
        // The forgot-password and accessibility URLs come from the activity's fields, while the
        // about URL comes from a string resource.
        assertEquals(activity.forgotPasswordURL, startedIntent().dataString)
        click(activity.btAbout)
        assertEquals(activity.getString(R.string.aboutURL), startedIntent().dataString)
        click(activity.buttonAccessibility)
        assertEquals(activity.accessibilityURL, startedIntent().dataString)
    }

    @Test
    fun schoolGuestSignsInWithTheGuestAccount() {
        // Harbour is a school library, so the guest button reads as the school guest option, and
        // accepting it signs in as guest2.
        pickLibrary("Har")
        assertEquals(activity.getString(R.string.LOGIN_GUEST_SCHOOL), activity.btActivateGuest.text.toString())
        click(activity.btActivateGuest)
        accept()
        startedIntent()
        assertEquals("guest2", preferences.getPatronId())
    }

    @Test
    fun googleAccountSignsInWithItsServerAuthCode() {
        // Adds a Google account to the AccountManager so that GoogleSignInStandIn has an account
        // to return.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(Account("ana@example.org", "com.google"))
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(activity.getString(R.string.oauth_client_id)).build()
        val signIn = Robolectric.buildActivity(GoogleSignInStandIn::class.java,
            GoogleSignIn.getClient(activity, options).signInIntent).setup().get()
        // Hands the sign-in activity's result back to the login screen under request code 100,
        // which it then exchanges with the server for p1's session.
        activity.onActivityResult(100, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        startedIntent()
        assertEquals("p1", preferences.getPatronId())
    }

    /**
     * Counts only progress dialogs that are still showing, since getShownDialogs keeps dialogs
     * that were shown earlier.
     */
    private fun loadingShown() = ShadowDialog.getShownDialogs().any { it is CustomProgressDialog && it.isShowing }

    @Test
    fun loadingEndsOnALogoutLinkAndOnAFailedGoogleSignIn() {
        // Waits until the startup loading has ended, so that any loading seen later comes from the
        // steps below.
        SignedIn.await { activity.txForgotPassword.visibility == View.VISIBLE && !loadingShown() }
        activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bibliotheek://logout")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loadingShown())
        // the service answers without an account
        activity.onActivityResult(100, Activity.RESULT_OK, Intent())
        // A Google result without an account shows the Google error and must also close the
        // progress dialog.
        assertEquals(activity.getString(R.string.LOGIN_ERROR_GOOGLE), dialogMessage())
        assertFalse(loadingShown())
    }

    @Test
    fun supportOpensTheSupportPageForTheLibrary() {
        pickLibrary("Cen")
        // Signs in as p1 at Central Library first; the support page URL then names that library,
        // with the space in its name encoded as %20.
        logIn("p1", "1234")
        startedIntent()
        click(activity.btSupport)
        assertEquals("https://support.example.org/?library=Central%20Library", startedIntent().dataString)
    }
}
