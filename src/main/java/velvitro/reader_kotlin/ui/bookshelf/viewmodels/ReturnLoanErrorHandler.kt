/*
 * On a return failure, hides the progress dialog and shows an error dialog chosen by connectivity
 * at that moment: the return-loan error when connected, the no-connection message otherwise.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult

class ReturnLoanErrorHandler(
    private val viewModel: BookshelfViewModel
) {

    suspend operator fun FlowCollector<RenewResult>.invoke(cause: Throwable) {
        viewModel._hideProgressDialog.value = Event(true)
        if (viewModel.isConnectionAvailable()) {
            viewModel._showErrorDialog.value =
                Event(R.string.RETURN_LOAN_ERROR)
        } else {
            viewModel._showErrorDialog.value =
                Event(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
        }
    }

}
