/*
 * On a renewal failure, resets the view state to ContentState(false) and forwards the throwable
 * itself through the renew-loan error event for the view to present.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult

class RenewLoanErrorHandler(
    private val viewModel: BookshelfViewModel
) {

    suspend operator fun FlowCollector<RenewResult>.invoke(cause: Throwable) {
        viewModel._viewState.value = BookshelfViewModel.ViewState.ContentState(false)
        viewModel._showErrorRenewLoan.value = Event(cause)
    }

}
