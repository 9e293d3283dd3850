/*
 * Checks that the account screen's view model hides the last-login line until a login time is
 * stored in preferences, then shows it with that time's hours and minutes at its end.
 */
package velvitro.reader_kotlin.ui.user

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import testing.SignedIn
import useraccount.GetUserAccountData
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The account screen's rules through its view model, built as ViewModelModule's line builds it. */
@RunWith(RobolectricTestRunner::class)
class UserAccountViewModelTest {
    private val server = SignedIn.start()
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Each of the six constructor arguments is resolved from the Koin graph by the type its
     * parameter declares.
     */
    private fun viewModel() = UserAccountViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    @Test
    fun headerShowsTheLastLoginOnlyOnceRecorded() {
        assertEquals(View.GONE, viewModel().visibilityLastLogin.value)

        val login = 1767276300000L
        koin.get<PreferencesHandler>().putString(GetUserAccountData.LAST_LOGIN, login.toString())
        // A new view model is built after the write, so the value checked comes from the stored
        // preference.
        val account = viewModel()
        assertEquals(View.VISIBLE, account.visibilityLastLogin.value)
        // The expected suffix is formatted with this machine's default locale and time zone, so
        // 1767276300000 ms must end in " - " plus that instant's local HH:mm wherever the test
        // runs.
        assertTrue(account.lastLogin.value!!.endsWith(" - " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(login))))
    }
}
