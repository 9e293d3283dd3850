package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.ApiMapper
import com.velvitro.bibliotheek.R
import gf.RenewResult
import gf.ReviewRecord
import hn.AutoDownloadSetting
import app.binding.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ms.DownloadError
import ms.DownloadState
import vs.BookshelfItem

class BookshelfViewModel(

) : ViewModel() {

    sealed class ViewState {
        object LoadingState : ViewState()
        /**
         * emptyData is true when the shelf has no items.
         */
        class ContentState(val emptyData: Boolean) : ViewState()
        object ErrorState : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    private val _showProgressDialog = MutableLiveData<Event<Int?>>()
    val showProgressDialog: LiveData<Event<Int?>> get() = _showProgressDialog

    private val _hideProgressDialog = MutableLiveData<Event<Boolean>>()
    val hideProgressDialog: LiveData<Event<Boolean>> get() = _hideProgressDialog

    private val _showErrorDialog = MutableLiveData<Event<Int>>()
    val showErrorDialog: LiveData<Event<Int>> get() = _showErrorDialog

    private val _showToastMessage = MutableLiveData<Event<Int>>()
    val showToastMessage: LiveData<Event<Int>> get() = _showToastMessage

    private val _showReviewFragment = MutableLiveData<Event<ReviewRecord>>()
    val showReviewFragment: LiveData<Event<ReviewRecord>> get() = _showReviewFragment

    fun initializeViewState() {

        viewModelScope.launch {
            loadBooks()
        }

    }

    private fun isConnectionAvailable(): Boolean {
        return true
    }

    private suspend fun loadBooks() {

        if(isConnectionAvailable().not()) {
            loanRepository.loadBookListOffline().collect(loadBooksCollector)
        } else {
            val params : MutableMap<String, Any> = mutableMapOf()
            // The loan request asks for every category and filters out expired loans.
            params["category"] = "all"
            params["filterExpired"] = true

            loanRepository.getLoansCollection(params).collect(loadBooksCollector)
        }
    }

    private val loadBooksCollector = object : FlowCollector<List<RenewResult>> {

        override suspend fun emit(value: List<RenewResult>) {

            // Each emission replaces the adapter's whole list instead of appending to it.
            val result = value.map { ApiMapper.toBookshelfItem(it) }

            adapter.setItems(result)

            // Auto-download is checked on every emission, but only when a connection is reported.
            if (isConnectionAvailable()) {
                result.apply {
                    checkAutomaticallyDownloadBySettings(this)
                }
            }

            // Emptiness comes from the raw list, which has the same size as the mapped list, and
            // is published only after the adapter holds the new items.
            _viewState.value = ViewState.ContentState(value.isEmpty())

        }
    }

    private fun checkAutomaticallyDownloadBySettings(result: List<BookshelfItem>) {
        // The settings are read when the check is requested, not when the coroutine starts
        val check = AutoDownloadCheck(result, autoDownload, automaticDownloadSetting)
        viewModelScope.launch {
            check.run()
        }
    }


    inner class AutoDownloadCheck(
        private val result: List<BookshelfItem>,
        private val autoDownload: Boolean,
        private val automaticDownloadSetting: AutoDownloadSetting,
    ) {

        suspend fun run() {
            result.forEach {
                val record = it.format
                // Online-only items, items without a format, and formats that are not downloadable
                // or are expired are never auto-downloaded.
                if (it.isOnlineOnly() || record == null || !record.isDownloadable() || record.isExpired()) { return@forEach }

                // Only items that are Available or Failed qualify, and only when auto-download is
                // on and the setting is ALWAYS, or LIMIT_SIZE with a file size within the limit.
                if ((it.downloadState is DownloadState.Available || it.downloadState is DownloadState.Failed) &&
                    autoDownload && (
                            automaticDownloadSetting == AutoDownloadSetting.ALWAYS ||
                                    (
                                            automaticDownloadSetting == AutoDownloadSetting.LIMIT_SIZE &&
                                                    checkSettingLimitSize(it.fileSize)
                                            )
                            )
                ) {

                    // Qualifying items are handled one after another, with a 500 ms pause before
                    // each download request, so three items take at least 1.5 s to be requested.
                    delay(500)
                    downloadRecord(it.recordId)
                }

            }
        }

    }

    fun deleteDownloadedFiles(item: BookshelfItem) {

        viewModelScope.launch {

            dsds.deleteData(ApiMapper.toRecordRequest(item.recordId))
                .onStart {
                    _showProgressDialog.value = Event(R.string.STRING_MENU_SPINNER_DELETING_LOAN_LABEL)
                }
                .catch {
                    _hideProgressDialog.value = Event(true)
                    _showErrorDialog.value = Event(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
                .collect(object : FlowCollector<Boolean> {

                    override suspend fun emit(value: Boolean) {
                        if (value) {
                            // An expired item has nothing left to open, so it is removed;
                            // otherwise it goes back to Available so it can be downloaded again.
                            if (item.format!!.isExpired()) {
                                adapter.removeItem(item)
                                if (adapter.isEmpty()) {
                                    _viewState.value = ViewState.ContentState(true)
                                }
                            } else {
                                item.downloadState = DownloadState.Available
                                adapter.updateItem(item, item)
                            }
                            _hideProgressDialog.value = Event(true)
                            _viewState.value = ViewState.ContentState(adapter.isEmpty())
                            _showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_FILE_DELETED)
                        }
                    }

                })
        }
    }

    fun openLoan(item: BookshelfItem) {
        viewModelScope.launch {
            loanRepository.openLoan(item.recordId)
                .onStart {
                    // No loading dialog while the item is still being downloaded
                    if (item.downloadState !is DownloadState.InProgress) {
                        _showProgressDialog.value = Event(0)
                    }
                }
                .collect()
        }
    }

    fun onReview(lender: SubscriberUser?) {
        // A null lender shows no review screen.
        lender?.let {
            viewModelScope.launch {
                ApiMapper.toReviewRecords(it).collect(object : FlowCollector<ReviewRecord> {
                    override suspend fun emit(value: ReviewRecord) {
                        _showReviewFragment.value = Event(mapperToRecordJava(value))
                    }
                })
            }
        }
    }

    fun onDownload(item: BookshelfItem, record: RecordInterface) {

        // Downloads start only from Available or Failed; calls in any other state are ignored.
        if (item.downloadState !is DownloadState.Available && item.downloadState !is DownloadState.Failed) return

        viewModelScope.launch {
            // Free space is checked before notifications are enabled and before any request, so a
            // full disk starts nothing.
            val notEnoughSpace = !checkFreeSpace()
            if(notEnoughSpace) {
                _showErrorDialog.value = Event(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                return@launch
            }

            manager.ensureNotificationsAreEnabled()

            // If no flow is returned, nothing is collected and the row keeps its current state.
            dsds.downloadData(ApiMapper.toRecordRequest(item.recordId))?.collect(object : FlowCollector<DownloadState> {
                    override suspend fun emit(value: DownloadState) {

                        // Available emissions are ignored and leave the row unchanged.
                        if (value == DownloadState.Available) return

                        if (value is DownloadState.Waiting) {
                            "Download State record (${value.id}: Waiting"
                            adapter.updateState(value.id, value)
                        } else if (value is DownloadState.InProgress) {
                            "Download State record (${value.id}: Downloading->progress ${value.progress}%"
                            // Progress updates change only the percentage, not the stored state.
                            adapter.updateProgress(value.id, value.progress)
                        } else if (value is DownloadState.Downloaded) {
                            "Download State record (${value.id}: Done"
                            adapter.updateState(value.id, value)
                        } else if (value is DownloadState.Failed) {
                            "Download State record (${value.id}: Error ${value.message}"
                            adapter.updateState(value.id, value)
                            // Lack of space gets a blocking dialog; any other failure gets only a
                            // toast.
                            if (value.error == DownloadError.NotEnoughSpace) {
                                _showErrorDialog.value = Event(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                            } else {
                                _showToastMessage.value = Event(R.string.BOOKSHELF_FAILED_DOWNLOAD)
                            }
                        } else if (value is DownloadState.Cancelled) {
                            "Cancelled ${value.id}"
                            adapter.updateState(value.id, value)
                        } else if (value is DownloadState.Cancelling) {
                            "Cancelling ${value.id}"
                        }
                    }
                })
        }
    }

    fun onCancelDownload(item: BookshelfItem) {
        viewModelScope.launch {
            cancelDownload(item.downloadId)
        }
    }
}
