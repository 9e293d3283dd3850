/*
 * For each emitted library, gets the local user id and runs the open-record use case for the
 * captured item with forceNubePlayer and the library's client id. Start, failure and success of
 * that flow go to OpenLoanProgressCollector, OpenLoanErrorHandler and OpenLoanRecordCollector;
 * emit suspends until the inner flow completes.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import velvitro.reader.domain.ClientLibrary
import domain.RenewResult
import bookshelf.BookshelfItem

class OpenLoanLibraryCollector(
    private val viewModel: BookshelfViewModel,
    private val openLoan: BookshelfItem,
    private val forceNubePlayer: Boolean
) : FlowCollector<ClientLibrary> {

    override suspend fun emit(library: ClientLibrary) {
        val userId = viewModel.getLocalUserId.invoke()

        val flow: Flow<RenewResult> = viewModel.openRecord.invoke(
            openLoan.recordId,
            forceNubePlayer,
            userId,
            library.clientId
        )
        // The handlers are member extensions on the collector, so they are invoked within their scope
        flow
            .onStart { with(OpenLoanProgressCollector(openLoan, viewModel)) { invoke() } }
            .catch { cause -> with(OpenLoanErrorHandler(viewModel, openLoan)) { invoke(cause) } }
            .collect(OpenLoanRecordCollector(viewModel))
    }

}
