package velvitro.reader_kotlin.ui.user

import android.os.Looper
import android.view.View
import datasource.DataSource
import domain.InvitationStatus
import kotlinx.coroutines.runBlocking
import model.InvitationUi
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
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel.ViewState

/**
 * The invitations' rules through their view model, built as ViewModelModule's line builds it. The
 * rows' own e-mail checks and the sending need the rows' binding, which inflates through the data
 * binding mapper.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationsViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }.setPatronId("p1")
        dataSource = koin.get()
        runBlocking {
            dataSource.loginOtk("p1", "1234", null)
            dataSource.getConfiguration(null, "p1")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun loaded() = InvitationsViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get()).apply {
        setMaxInvitations(getMaxNumberInvitations())
        loadData()
        waitUntil { getViewState().value == ViewState.ReadyState }
    }

    @Test
    fun aPendingInvitationIsSentAgain() {
        val invitations = loaded()
        invitations.adapter.onResendClick!!(InvitationUi(1, "friend@example.org", 0L, InvitationStatus.Pending))
        waitUntil { invitations.showForwardInvitationOk.value != null }
        assertEquals(true, invitations.showForwardInvitationOk.value!!.getContentIfNotHandled())
    }
}
