/*
 * When the return flow starts, posts a progress dialog event with the return-loan spinner label;
 * ReturnLoanCollector and ReturnLoanErrorHandler both hide it again.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult

class ReturnLoanStartHandler(
    private val viewModel: BookshelfViewModel
) {

    suspend operator fun FlowCollector<RenewResult>.invoke() {
        viewModel._showProgressDialog.value =
            Event(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL);
    }

}
