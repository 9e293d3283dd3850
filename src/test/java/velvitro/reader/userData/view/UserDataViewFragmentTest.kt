/*
 * Robolectric tests of the edit-profile screen and the tutors dialog, run inside MainActivity
 * against the library server that SignedIn starts. The activity controller is created with the
 * test but set up only when a test first needs the activity, so a test can change preferences
 * before the activity exists. Saved changes are checked through DataSource and also by fetching
 * the patron's raw JSON from the server. The dialog test counts dismiss callbacks and reads the
 * stored tutors back from preferences.
 */
package velvitro.reader.userData.view

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velvitro.bibliotheek.R
import configuration.ClientInfo
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import preferences.PreferencesHandler
import presenters.TutorsAdapterHolder
import response.ConfigurationResponse
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** Edit profile over the main screen, as the account menu opens it, and the tutors' dialog, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserDataViewFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var preferences: PreferencesHandler
    private lateinit var dataSource: DataSource
    /**
     * Only the controller is created here. setup() runs in openEditProfile or in the test itself,
     * and get() afterwards returns that activity.
     */
    private val host = Robolectric.buildActivity(MainActivity::class.java)

    @Before
    fun setUp() {
        server = SignedIn.start()
        koin = GlobalContext.get()
        preferences = koin.get()
        dataSource = koin.get()
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun openEditProfile(): View {
        val fragment = UserDataViewFragment()
        // The screen is shown through the main activity, and the helper then waits until its field
        // list has laid out two rows.
        host.setup().get().show(fragment, "edit")
        SignedIn.await { fragment.view?.findViewById<RecyclerView>(R.id.rvField)?.childCount == 2 }
        return fragment.requireView()
    }

    /**
     * row is a child index in the laid-out field list, so that row must already be on screen.
     */
    private fun field(screen: View, row: Int): EditText =
        (screen.findViewById<RecyclerView>(R.id.rvField).getChildAt(row) as ViewGroup).findViewById(R.id.editTextValue)

    private fun saveAndAccept(screen: View) {
        screen.findViewById<View>(R.id.btnSaveData).performClick()
        // Waits for the result dialog, then expects the success message in it; no button is
        // pressed.
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(host.get().getString(R.string.USER_DATA_SUCCESS_MESSAGE), message.toString())
    }

    /**
     * Fetches the patron with a plain HTTP GET that goes around the app's own client, so the check
     * sees what the server stored. The call blocks until the response has been read.
     */
    private fun serverPatron() = JsonParser.parseString(OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + "patrons/p1").build()).execute().body()!!.string()).asJsonObject

    @Test
    fun editProfileSavesAChangedFieldThatTheServerThenReturns() {
        val screen = openEditProfile()
        assertEquals("Ana Ruiz", field(screen, 0).text.toString())
        // With the configuration as SignedIn leaves it, the tutors list stays hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tutorListField).visibility)
        field(screen, 0).setText("Ana Ruiz Vidal")
        saveAndAccept(screen)
        assertEquals("Ana Ruiz Vidal", runBlocking { dataSource.getPatronsInfo("p1").name })
        // The saved patron JSON must carry no tutors key at all.
        assertTrue(!serverPatron().has("tutors"))
    }

    @Test
    fun aSchoolPatronsDataGoWithTheirTutorsEmails() {
        // The stored configuration is read as JSON, copied with the SCHOOL client type, and saved
        // before the activity is set up.
        val saved = Gson().fromJson(preferences.getString("configuration"), ConfigurationResponse::class.java)
        preferences.saveConfiguration(saved.copy(clientInfo = ClientInfo("SCHOOL")))
        val screen = openEditProfile()
        val tutors = screen.findViewById<RecyclerView>(R.id.tutorListField)
        // The tutors list becomes visible with a single row to fill.
        SignedIn.await { tutors.visibility == View.VISIBLE && tutors.childCount == 1 }
        (tutors.getChildAt(0) as EditText).setText("parent@example.org")
        // Filling the only row adds another one, for two rows in all.
        SignedIn.await { tutors.childCount == 2 }
        saveAndAccept(screen)
        assertEquals("parent@example.org", serverPatron().getAsJsonArray("tutors")[0].asString)
    }

    @Test
    fun tutorsDialogConfirmSavesTheTutorsAndRemindLaterOnlyCloses() {
        val activity = host.setup().get()
        var dismissed = 0
        // The same dialog instance is shown twice, and the callback counts dismissals across both
        // showings.
        val dialog = TutorsDialogFragment.getInstance().apply { setDismissCallback { dismissed++ } }

        dialog.show(activity.supportFragmentManager, "tutors")
        SignedIn.await { dialog.dialog?.isShowing == true }
        dialog.dialog!!.findViewById<View>(R.id.btnRemember).performClick()
        // The DialogFragment holds no dialog once it has been dismissed, which ends the wait.
        SignedIn.await { dialog.dialog == null }
        assertEquals(1, dismissed)
        // Remind later closes the dialog without saving any tutor.
        assertEquals(emptyList<String>(), TutorsAdapterHolder.getTutors(preferences))

        dialog.show(activity.supportFragmentManager, "tutors")
        SignedIn.await { dialog.dialog?.isShowing == true }
        val tutors = dialog.dialog!!.findViewById<RecyclerView>(R.id.tutorField)
        SignedIn.await { tutors.childCount == 1 }
        (tutors.getChildAt(0) as EditText).setText("parent@example.org")
        dialog.dialog!!.findViewById<View>(R.id.btnConfirm).performClick()
        SignedIn.await { dialog.dialog == null }
        // Confirm also dismisses the dialog, so the count reaches 2, and it stores the one address
        // that was entered.
        assertEquals(2, dismissed)
        assertEquals(listOf("parent@example.org"), TutorsAdapterHolder.getTutors(preferences))
    }
}
