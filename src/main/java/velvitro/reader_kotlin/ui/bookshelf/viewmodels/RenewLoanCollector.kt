/*
 * On each successful renewal, swaps the original item in the adapter for the item mapped from the
 * result, sets ContentState(false) and shows the loan-extended toast.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import br.ApiMapper
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult
import bookshelf.BookshelfItem

class RenewLoanCollector(
    private val viewModel: BookshelfViewModel,
    private val openLoan: BookshelfItem
) : FlowCollector<RenewResult> {

    override suspend fun emit(value: RenewResult) {
        // The captured pre-renewal item identifies the row to swap for the mapped result.
        viewModel.adapter.replaceItem(openLoan, ApiMapper.toBookshelfItem(value))
        viewModel._viewState.value = BookshelfViewModel.ViewState.ContentState(false)
        viewModel._showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_LOAN_EXTENDED)
    }

}
