package velvitro.reader_kotlin.ui.user

import account.UserAccountFragment.AccountAction
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import logout.LogOutView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.PreferencesHandler
import retrofit2.HttpException
import stubserver.LibraryServer
import useraccount.GetUserAccountData
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The account screen's rules through its view model, built as ViewModelModule's line builds it. */
@RunWith(RobolectricTestRunner::class)
class UserAccountViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var preferences: PreferencesHandler
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        preferences = koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }
        dataSource = koin.get()
        runBlocking { dataSource.loginOtk("p1", "1234", null) }
        preferences.setPatronId("p1")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun viewModel() = UserAccountViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun headerShowsTheLastLoginOnlyOnceRecorded() {
        assertEquals(View.GONE, viewModel().visibilityLastLogin.value)

        val login = 1767276300000L
        preferences.putString(GetUserAccountData.LAST_LOGIN, login.toString())
        val account = viewModel()
        assertEquals(View.VISIBLE, account.visibilityLastLogin.value)
        assertTrue(account.lastLogin.value!!.endsWith(" - " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(login))))
    }
}
