/*
 * Turns each non-null renew result into a bookshelf item via ApiMapper and passes it to
 * viewModel.openLoan with false; null emissions are ignored.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import br.ApiMapper
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult

class AutoOpenLoanCollector(
    private val viewModel: BookshelfViewModel
) : FlowCollector<RenewResult?> {

    override suspend fun emit(value: RenewResult?) {
        value?.let {
            ApiMapper.toBookshelfItem(it).let { openLoan ->
                viewModel.openLoan(openLoan, false)
            }
        }
    }

}
