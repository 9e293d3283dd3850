package velvitro.reader_kotlin.ui.user

import domain.InvitationStatus
import model.InvitationUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel.ViewState

/**
 * The invitations' rules through their view model, built as ViewModelModule's line builds it. The
 * rows' own e-mail checks and the sending need the rows' binding, which inflates through the data
 * binding mapper.
 */
@RunWith(RobolectricTestRunner::class)
class InvitationsViewModelTest {
    private val server = SignedIn.start("p1", "1234")
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun loaded() = InvitationsViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get()).apply {
        setMaxInvitations(getMaxNumberInvitations())
        loadData()
        SignedIn.await { getViewState().value == ViewState.ReadyState }
    }

    @Test
    fun aPendingInvitationIsSentAgain() {
        val invitations = loaded()
        invitations.adapter.onResendClick!!(InvitationUi(1, "friend@example.org", 0L, InvitationStatus.Pending))
        SignedIn.await { invitations.showForwardInvitationOk.value != null }
        assertEquals(true, invitations.showForwardInvitationOk.value!!.getContentIfNotHandled())
    }
}
