/*
 * Each test signs patron p1 in through SignedIn, shows the invitations fragment on a fresh main
 * activity and waits until its list has one row: the invitation the server already holds. Rows are
 * added by tapping the add button and typing into the new row's only EditText. Outcomes are
 * checked on screen and through DataSource.getInvitations, which asks the server rather than the
 * screen. tearDown stops the server after each test.
 */
package account

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import invitation.list.InvitationAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.LibraryServer
import testing.SignedIn
import velvitro.reader.main.view.MainActivity

/** The invitations screen as the account menu opens it over the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class InvitationsFragmentTest {
    private lateinit var server: LibraryServer
    private lateinit var screen: InvitationsFragment
    /**
     * Built once per test, so a test can recreate this same activity and look its fragment up
     * again.
     */
    private val host = Robolectric.buildActivity(MainActivity::class.java)

    @Before
    fun setUp() {
        server = SignedIn.start("p1", "1234")
        val activity = host.setup().get()
        screen = InvitationsFragment.newInstance()
        activity.show(screen, "invitations")
        SignedIn.await { screen.view != null && rows().childCount == 1 }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun rows() = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Flattens a view tree depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single() fails the test when a row holds no EditText or more than one.
     */
    private fun email(row: Int): EditText = views(rows().findViewHolderForAdapterPosition(row)!!.itemView).filterIsInstance<EditText>().single()

    private fun addRow(text: String): EditText {
        // The item count before the tap is the position the new row takes, so its holder is
        // awaited there before typing.
        val row = rows().adapter!!.itemCount
        screen.requireView().findViewById<View>(R.id.add_email_button).performClick()
        SignedIn.await { rows().findViewHolderForAdapterPosition(row) != null }
        return email(row).apply { setText(text) }
    }

    private fun serverEmails() = runBlocking { GlobalContext.get().get<DataSource>().getInvitations() }.map { it.email }

    @Test
    fun twoValidEmailsAreSentAndListedAndAnInvalidOrRepeatedOneShowsItsError() {
        val confirm = screen.requireView().findViewById<View>(R.id.confirm_button)
        addRow("pat@example.org")
        assertTrue(confirm.isEnabled)
        // The rows are now friend, pat and this one at position 2. The bad address disables
        // confirm and hides the add button.
        val wrong = addRow("not an address")
        assertEquals(screen.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL), wrong.error)
        assertFalse(confirm.isEnabled)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.add_email_button).visibility)
        // a second tap while the row goes does nothing more
        (rows().findViewHolderForAdapterPosition(2) as InvitationAdapter.InvitationViewHolder).binding.removeButton.apply { performClick(); performClick() }
        // Only the invalid row goes, leaving the server's row and pat's.
        SignedIn.await { rows().childCount == 2 }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.add_email_button).visibility)
        val again = addRow("pat@example.org")
        // pat's address is already listed, so the duplicate error shows until the text changes.
        assertEquals(screen.getString(R.string.GUESTS_DUPLICATED_EMAIL), again.error)
        again.setText("rui@example.org")
        confirm.performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The server then holds its earlier invitation plus the two sent, in that order.
        assertEquals(listOf("friend@example.org", "pat@example.org", "rui@example.org"), serverEmails())
        assertEquals(screen.getString(R.string.GUESTS_SENT_OK),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Position 2 now holds rui's sent row, which can no longer take focus.
        assertFalse(email(2).isFocusable)
    }

    /** Turning the device makes the screen again over the same view model, which lists the server's invitations again. */
    @Test
    fun anEmailAddedAfterTheScreenIsMadeAgainIsSent() {
        addRow("pat@example.org")
        addRow("rui@example.org")
        host.recreate()
        // recreate makes a new fragment instance, so the test fetches it by the tag it was shown
        // with.
        screen = host.get().supportFragmentManager.findFragmentByTag("invitations") as InvitationsFragment
        SignedIn.await { screen.view != null && rows().childCount > 0 }
        addRow("zoe@example.org")
        screen.requireView().findViewById<View>(R.id.confirm_button).performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The full server list is the failure message, for reading when the address is missing.
        assertTrue(serverEmails().toString(), "zoe@example.org" in serverEmails())
    }

    @Test
    fun anEmailTheLibraryRefusesIsMarkedOnItsRowAndTheOtherIsSent() {
        val taken = addRow("ana@example.org")
        addRow("zoe@example.org")
        screen.requireView().findViewById<View>(R.id.confirm_button).performClick()
        SignedIn.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(screen.getString(R.string.GUESTS_SENT_ERROR),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The server's reason for refusing ana's address appears as that row's error.
        assertEquals("Already invited", taken.error)
        // Only zoe's address joins the invitation that was already there.
        assertEquals(listOf("friend@example.org", "zoe@example.org"), serverEmails())
    }
}
