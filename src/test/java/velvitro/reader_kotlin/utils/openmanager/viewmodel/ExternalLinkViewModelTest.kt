/*
 * Checks that ExternalLinkViewModel ends in the Error state when the server refuses a time report
 * and when it cannot be reached. Each report uses a freshly built view model.
 */
package velvitro.reader_kotlin.utils.openmanager.viewmodel

import externallinkdata.ExternalLinkUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel.UiState

/**
 * The time statistic that leaving the external link screen posts, through ExternalLinkViewModel
 * built as ViewModelModule's ExternalLinkActivity scope builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkViewModelTest {
    private val server = SignedIn.start("p1", "1234")
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun posted(resourceId: String, startTime: Long, endTime: Long) =
        ExternalLinkViewModel(koin.get(), ExternalLinkUseCase(koin.get())).apply {
            postStatistics(resourceId, startTime, endTime)
            // Blocks until the state has left Idle and Loading, so posted returns the outcome of
            // the report.
            SignedIn.await { viewState.value != UiState.Idle && viewState.value != UiState.Loading }
        }.viewState.value

    @Test
    fun aReportOnAnUnknownRecordOrAnUnreachableServerIsAnError() {
        // The server answers false when no record has the id, here 999. That answer must end in
        // Error, as a failed call does.
        assertEquals(UiState.Error, posted("999", 1_000L, 2_000L))
        // Record 101 exists, but with the server stopped its report can no longer be delivered.
        server.stop()
        assertEquals(UiState.Error, posted("101", 1_000L, 2_000L))
    }
}
