/*
 * On a successful return, removes the item from the adapter, hides the progress dialog, shows the
 * returned toast and passes the result to viewModel.onReview.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult
import bookshelf.BookshelfItem

class ReturnLoanCollector(
    private val viewModel: BookshelfViewModel,
    private val openLoan: BookshelfItem
) : FlowCollector<RenewResult> {

    override suspend fun emit(value: RenewResult) {
        viewModel.adapter.removeItem(openLoan)
        viewModel._hideProgressDialog.value = Event(true)
        viewModel._showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_TITLE_RETURNED)
        viewModel.onReview(value)
        // The item is removed first, so returning the last item makes the adapter empty here and
        // switches to ContentState(true).
        if (viewModel.adapter.isEmpty()) {
            viewModel._viewState.value = BookshelfViewModel.ViewState.ContentState(true)
        }
    }

}
