/*
 * Keeps the loaded RenewResult list as its source and rebuilds loans from it on every sort, so the
 * view's item positions always index loans. refreshLibrary starts at most one download-state
 * collector, then loads the loans, using the offline list when the load throws IOException.
 * Returning, deleting, a file error and a finished download change results, sort again and tell
 * the view the position concerned. Every coroutine is a child of one MainScope, so after pause the
 * download reports stop until refreshLibrary runs again.
 */
package presenters

import bookshelf.LoanRepository
import device.DeviceCapabilities
import domain.OpenRecordErrorType
import domain.RenewResult
import fp.DownloadRecord
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import loans.Loan
import ms.DownloadRecordService
import ms.DownloadState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.PreferencesHandler
import record.Record
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader.library.presenter.adapter.LibraryAdapter
import velvitro.reader.library.view.LibraryView
import wo.ReturnLoan
import zo.DeleteDownloadedFile
import zo.OpenRecord
import java.io.IOException

/**
 * The patron's loans for [LibraryView], through the bookshelf's repository, download service and
 * use cases: sorted by title, author or last reading; opened, downloaded, deleted and returned.
 */
class LibraryPresenter(private val view: LibraryView) : KoinComponent {

    private val repository: LoanRepository by inject()
    private val service: DownloadRecordService by inject()
    private val preferences: PreferencesHandler by inject()
    private val returnLoanUseCase: ReturnLoan by inject()
    private val deleteDownloadedFile: DeleteDownloadedFile by inject()
    private val downloadRecord: DownloadRecord by inject()
    private val openRecord: OpenRecord by inject()

    /**
     * MainScope runs under a SupervisorJob, so one failed child leaves the others running, and
     * cancelChildren in pause leaves the scope usable.
     */
    private val scope = MainScope()
    private var downloads: Job? = null
    /**
     * Holds the results in the current sort order; sort reassigns it, so the next sort starts from
     * this order.
     */
    private var results: List<RenewResult> = emptyList()
    private var sortOrder = SORT_TITLE

    /** The loans in the order shown. */
    var loans: List<Loan> = emptyList()
        private set

    val adapter = LibraryAdapter(this)

    fun refreshLibrary() {
        // The job check keeps a single collector; after pause cancels it, isActive is false and
        // the next refresh starts a new one.
        if (downloads?.isActive != true) downloads = scope.launch { service.downloadStates().collect(::onDownloadState) }
        scope.launch {
            // The second catch also gets what the first rethrows and any failure of the offline
            // list; it re-emits the last results, so the screen keeps its previous loans.
            repository.getLoansCollection(emptyMap())
                .catch { if (it is IOException) emitAll(repository.loadBookListOffline()) else throw it }
                .catch { view.showError(it.message ?: ""); emit(results) }
                .collect { list ->
                    results = list
                    // Sort runs before the view calls below because loans is rebuilt only inside
                    // sort.
                    sort()
                    view.setContentVisible(loans.isEmpty())
                    view.reloadItems()
                    view.hideRefreshing()
                }
        }
    }

    /** Stops the loads and downloads' reports under way. */
    fun pause() = scope.coroutineContext.cancelChildren()

    /**
     * True when the service is downloading any loaded loan's record; onDownloadClicked then
     * refuses to start another download.
     */
    fun isDownloading() = results.any { service.isDownloading(it.recordId) }

    fun onSortClicked() = view.showSortDialog(sortOrder)

    fun setSortOrder(order: Int) {
        sortOrder = order
        sort()
        view.reloadItems()
    }

    /**
     * sortedBy is stable, so ties keep their previous order. A missing record or last use counts
     * as an empty string, which sorts first by title or author and last by reading; reading dates
     * compare as strings, descending.
     */
    private fun sort() {
        results = when (sortOrder) {
            SORT_AUTHOR -> results.sortedBy { it.record?.author.orEmpty().lowercase() }
            SORT_READING -> results.sortedByDescending { it.lastUse?.date.orEmpty() }
            else -> results.sortedBy { it.record?.title.orEmpty().lowercase() }
        }
        loans = results.map { it.loan }
    }

    fun canDelete(loan: Loan) = loan.isDownloaded

    /**
     * Needs a non-empty loan id and a loaded result for that id whose bookshelf item is
     * returnable.
     */
    fun canReturn(loan: Loan) = loan.id.isNotEmpty() && results.any { it.loanId == loan.id && it.bookshelfItem.returnable }

    fun getDownloadFormats(loan: Loan): List<String> = loan.record?.formats.orEmpty()

    fun onLoanLongClicked(loan: Loan) = view.showItemMenu(loan)

    fun showInformation(record: Record?) {
        // Records compare by data-class equality; when no loan matches, nothing is shown.
        loans.find { it.record == record }?.let(view::showLoanDetails)
    }

    fun returnLoan(loan: Loan) = view.confirmReturnLoan {
        view.showReturningLoan()
        scope.launch {
            returnLoanUseCase(loan.id)
                .catch { view.hideDialog(); view.showError(it.message ?: "") }
                .collect {
                    // The position is read before the filter removes the loan from results and,
                    // through sort, from loans.
                    val position = loans.indexOfFirst { it.id == loan.id }
                    results = results.filter { it.loanId != loan.id }
                    sort()
                    view.hideDialog()
                    view.removeItem(position)
                    view.setContentVisible(loans.isEmpty())
                }
        }
    }

    fun deleteLoan(loan: Loan) = view.confirmDelete(loan.title) {
        view.showDeletingLoan()
        scope.launch {
            deleteDownloadedFile(loan.id)
                .catch { view.hideDialog(); view.showError(it.message ?: "") }
                .collect { deleted ->
                    view.hideDialog()
                    // A false result leaves the file path as it was.
                    if (deleted) setFile(loan.recordId, null)
                }
        }
    }

    /** A damaged file leaves the device, so that the loan downloads again. */
    fun onFileError(loanId: String) {
        // The path is cleared only when the service reports the delete done; an unknown loan id
        // does nothing.
        results.find { it.loanId == loanId }?.let { if (service.delete(it.recordId)) setFile(it.recordId, null) }
    }

    /**
     * A running download is checked first; on mobile data the patron confirms a bundle download,
     * otherwise a download of loan.fileSize.
     */
    fun onDownloadClicked(loan: Loan) = when {
        isDownloading() -> view.showDownloadInProgress()
        DeviceCapabilities.isMobileConnection() -> view.confirmDownloadBundle { download(loan) }
        else -> view.confirmDownload({ download(loan) }, loan.fileSize)
    }

    private fun download(loan: Loan) {
        view.showDownloading()
        // The outcome reaches onDownloadState through the collector that refreshLibrary started.
        scope.launch { downloadRecord(loan.recordId) }
    }

    private fun onDownloadState(state: DownloadState) {
        when (state) {
            is DownloadState.Downloaded -> {
                setFile(state.id, repository.file(state.id).path)
                view.showDownloadCompleted()
            }
            is DownloadState.Failed -> view.showDownloadError()
            else -> {}
        }
    }

    private fun setFile(recordId: String, path: String?) {
        // Every result with that record id gets the path, null when the file is gone; a record id
        // with no loan updates no row.
        results = results.map { if (it.recordId == recordId) it.copy(filePath = path) else it }
        sort()
        val position = loans.indexOfFirst { it.recordId == recordId }
        if (position >= 0) view.updateItem(position)
    }

    /** Opens the loan from its file, or streamed; over mobile data the patron is asked first. */
    fun openLoan(loan: Loan, askOnMobileData: Boolean = true) {
        scope.launch {
            openRecord(loan.recordId, askOnMobileData, preferences.getPatronId(), "")
                .catch { error ->
                    when ((error as? OpenRecordError)?.type) {
                        // The retry passes false, so the patron is not asked a second time.
                        OpenRecordErrorType.MobileDataStreaming -> view.confirmStreaming { openLoan(loan, false) }
                        OpenRecordErrorType.NoInternet -> view.showNoInternetStreaming()
                        OpenRecordErrorType.DownloadInProgress -> view.showDownloadInProgress()
                        else -> view.showOpenResourceError(loan.recordId)
                    }
                }
                .collect { view.openBook(loan, it.filePath ?: it.streamUrl, false) }
        }
    }

    /**
     * These are the codes showSortDialog gets and setSortOrder receives back; any other code sorts
     * by title.
     */
    private companion object {
        const val SORT_TITLE = 0
        const val SORT_AUTHOR = 1
        const val SORT_READING = 2
    }
}
