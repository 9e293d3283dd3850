/*
 * Start hook for the renewal flow, written as a FlowCollector member extension so it can run
 * inside an onStart block with this handler in scope.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult
import bookshelf.BookshelfItem

class RenewLoanStartHandler(
    private val openLoan: BookshelfItem,
    private val viewModel: BookshelfViewModel
) {

    suspend operator fun FlowCollector<RenewResult>.invoke() {
        viewModel._showProgressDialog.value
    }

}
