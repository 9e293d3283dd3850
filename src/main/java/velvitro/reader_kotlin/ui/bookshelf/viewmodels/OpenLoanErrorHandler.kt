/*
 * Maps a failure from the open-record flow onto one UI signal on the view model, after first
 * hiding the progress dialog. OpenRecordError causes are dispatched by type: most show the generic
 * open-resource error dialog, DownloadInProgress shows a toast, NoInternet shows the no-streaming
 * error, MobileDataStreaming asks about mobile data for the captured item, and the two types that
 * carry a result become an ActionOpenRecord view state. Any other throwable picks one of two
 * dialogs by current connectivity.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.bookshelf.OpenRecordError
import domain.OpenRecordErrorType
import domain.RenewResult
import bookshelf.BookshelfItem

class OpenLoanErrorHandler(
    private val viewModel: BookshelfViewModel,
    private val openLoan: BookshelfItem
) {

    /**
     * Declared as a member extension on FlowCollector so it can be called with this handler in
     * scope from a Flow catch block, whose receiver is a FlowCollector; the receiver itself is not
     * touched.
     */
    suspend operator fun FlowCollector<RenewResult>.invoke(cause: Throwable) {
        viewModel._hideProgressDialog.value = Event(true)
        if (cause is OpenRecordError) {
            when (cause.type) {
                OpenRecordErrorType.OpenResourceError -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                }
                OpenRecordErrorType.DownloadInProgress -> {
                    viewModel._showToastMessage.value =
                        Event(R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS)
                }
                OpenRecordErrorType.ResourceError -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                }
                OpenRecordErrorType.StreamError -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                }
                is OpenRecordErrorType.NotStreams -> {
                    // After the is-check, cause.type is smart-cast, so its result can be read. The
                    // record is still opened from that result, with true as the second
                    // ActionOpenRecord argument, which the success path in OpenLoanRecordCollector
                    // leaves out.
                    viewModel._viewState.value = BookshelfViewModel.ViewState.ActionOpenRecord(
                        Event(cause.type.result),
                        true
                    )
                }
                OpenRecordErrorType.AccessDenied -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                }
                is OpenRecordErrorType.StreamIsBlank -> {
                    viewModel._viewState.value = BookshelfViewModel.ViewState.ActionOpenRecord(
                        Event(cause.type.result),
                        true
                    )
                }
                OpenRecordErrorType.ResourceExpired -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                }
                OpenRecordErrorType.NoInternet -> {
                    viewModel._showErrorDialog.value =
                        Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
                }
                OpenRecordErrorType.MobileDataStreaming -> {
                    viewModel._showQuestionDataMobileStreaming.value = Event(openLoan)
                }
            }
        } else {
            // A failure that is not an OpenRecordError shows the generic open error while a
            // connection is available and the no-internet streaming message otherwise.
            if (viewModel.isConnectionAvailable()) {
                viewModel._showErrorDialog.value =
                    Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
            } else {
                viewModel._showErrorDialog.value =
                    Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
            }
        }
    }

}
