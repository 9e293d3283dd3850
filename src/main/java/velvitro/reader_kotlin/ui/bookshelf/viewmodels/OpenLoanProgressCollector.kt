package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import bookshelf.BookshelfItem
import domain.RenewResult
import kotlinx.coroutines.flow.FlowCollector
import ms.DownloadState

/** Start hook of the open-record flow: the loading dialog, unless the loan's file is downloading. */
class OpenLoanProgressCollector(
    private val openLoan: BookshelfItem,
    private val viewModel: BookshelfViewModel
) {

    suspend operator fun FlowCollector<RenewResult>.invoke() {
        if (openLoan.downloadState !is DownloadState.InProgress) {
            viewModel._showProgressDialog.value = Event(0)
        }
    }

}
