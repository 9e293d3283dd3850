/*
 * Keeps the bookshelf screen's loan list, per-item download state and one-shot UI events, and
 * exposes the screen state as a StateFlow. Loans arrive by one of two paths: initializeViewState
 * reads offline or online data from LoanRepository, and loadData calls GetLoansRecords. Each
 * result list fills the shared adapter and may start automatic downloads according to the user's
 * settings. Adapter callbacks wired in init lead to renew, download, open and cancel flows, which
 * report back by mutating BookshelfItem objects in place, refreshing the adapter and posting
 * LiveData events. A single subscription to DownloadRecordService keeps the rows in step with
 * download progress while this view model lives.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velvitro.bibliotheek.R

import app.binding.Event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

import ms.DownloadError
import ms.DownloadState
import ms.DownloadRecordService

import analytics.Analytics

import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

import org.koin.core.component.inject

import bookshelf.LoanRepository
import br.ApiMapper
import ch.IconFormat
import domain.RenewResult
import records.BookRecord
import record.RecordInfo
import hn.DownloadType
import jt.SheetOption
import kf.UserConfiguration
import us.BookshelfAdapter
import bookshelf.BookshelfItem
import ar.NotificationAnimator
import br.toFreeRecord
import br.toRecordDto
import fp.CancelDownload
import fp.DownloadRecord
import fp.SaveFreeRecord
import pp.GetRecordById
import wo.GetClientLibrary
import wo.GetConfiguration
import wo.GetLocalUserId
import wo.IsKB
import wo.ReturnLoan
import zo.DeleteDownloadedFile
import zo.GetLoanByRecordId
import zo.GetLoansRecords
import zo.GetSettingsDownloadLimitSize
import zo.GetSettingsDownloadType
import zo.IsSettingsDownloadOnlyWifi
import zo.OpenRecord
import zo.RenewLoan

/**
 * uiDispatcher is passed only to ScopedViewModel; getLocalUserId and openRecord stay public, and
 * every other use case is private.
 */
class BookshelfViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getLocalUserId: GetLocalUserId,
    private val getLoansRecords: GetLoansRecords,
    private val renewLoan: RenewLoan,
    private val getConfiguration: GetConfiguration,
    private val deleteDownloadedFile: DeleteDownloadedFile,
    private val returnLoan: ReturnLoan,
    private val downloadRecordService: DownloadRecordService,
    private val downloadRecord: DownloadRecord,
    val openRecord: OpenRecord,
    private val getClientLibrary: GetClientLibrary,
    private val cancelDownload: CancelDownload,
    private val saveFreeRecord: SaveFreeRecord,
    private val isSettingsDownloadOnlyWifi: IsSettingsDownloadOnlyWifi,
    private val getSettingsDownloadLimitSize: GetSettingsDownloadLimitSize,
    private val getSettingsDownloadType: GetSettingsDownloadType,
    private val getLoanByRecordId: GetLoanByRecordId,
    private val isKB: IsKB,
    private val getRecordById: GetRecordById
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object IdleState : ViewState()
        object LoadingState : ViewState()
        /**
         * ContentState is not a data class, so it compares by identity. Each new ContentState
         * therefore emits through the StateFlow even when emptyData is unchanged.
         */
        class ContentState(val emptyData: Boolean) : ViewState()
        /**
         * Carries the loan wrapped in an Event together with a nullable forceNubePlayer flag that
         * defaults to false.
         */
        data class ActionOpenRecord(
            val loanRecord: Event<RenewResult>,
            val forceNubePlayer: Boolean? = false
        ) : ViewState()
    }

    // ViewModel states
    internal val _viewState: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState.IdleState)
    val viewState: StateFlow<ViewState> get() = _viewState

    /**
     * Koin resolves this lazily on first access, which happens when the init block wires the
     * download listener and the click callbacks.
     */
    val adapter: BookshelfAdapter by inject()

    private val loanRepository: LoanRepository by inject()

    val customAnimator: NotificationAnimator = NotificationAnimator()

    internal val _showToastMessage = MutableLiveData<Event<Int>>()
    val showToastMessage: LiveData<Event<Int>> = _showToastMessage

    /**
     * Unlike the other outputs, this holds the item itself rather than an Event, so the LiveData
     * keeps the last item clicked.
     */
    private val _showMenuItem = MutableLiveData<BookshelfItem>()
    val showMenuItem: LiveData<BookshelfItem> = _showMenuItem

    internal val _showErrorDialog = MutableLiveData<Event<Any>>()
    val showErrorDialog: LiveData<Event<Any>> = _showErrorDialog

    private val _showAlertDialog = MutableLiveData<Event<Any>>()
    val showAlertDialog: LiveData<Event<Any>> = _showAlertDialog

    private val _showMsgDownloading = MutableLiveData<Event<Boolean>>()
    val showMsgDownloading: LiveData<Event<Boolean>> = _showMsgDownloading

    private val _showMsgDownloaded = MutableLiveData<Event<Boolean>>()
    val showMsgDownloaded: LiveData<Event<Boolean>> = _showMsgDownloaded

    internal val _showErrorRenewLoan = MutableLiveData<Event<Throwable>>()
    val showErrorRenewLoan: LiveData<Event<Throwable>> = _showErrorRenewLoan

    internal val _showProgressDialog = MutableLiveData<Event<Int>>()
    val showProgressDialog: LiveData<Event<Int>> = _showProgressDialog

    internal val _hideProgressDialog = MutableLiveData<Event<Boolean>>()
    val hideProgressDialog: LiveData<Event<Boolean>> = _hideProgressDialog

    private val _showQuestionDataMobileDownload = MutableLiveData<Event<BookshelfItem>>()
    val showQuestionDataMobileDownload: LiveData<Event<BookshelfItem>> = _showQuestionDataMobileDownload

    internal val _showQuestionDataMobileStreaming = MutableLiveData<Event<BookshelfItem>>()
    val showQuestionDataMobileStreaming: LiveData<Event<BookshelfItem>> = _showQuestionDataMobileStreaming

    private val _showReviewFragment = MutableLiveData<Event<BookRecord>>()
    val showReviewFragment: LiveData<Event<BookRecord>> = _showReviewFragment

    /**
     * initScope runs first and is paired with destroyScope in onCleared. The download-state
     * subscription and the adapter callbacks are then set up once per instance.
     */
    init {
        initScope()
        initListenerDownloader()
        initListeners()
    }

    fun initializeViewState() {

        viewModelScope.launch {
            loadBooks()
        }

    }

    /**
     * Only runs after construction: loadBooksCollector is declared below the init block, so it is
     * not yet initialized while init runs.
     */
    private suspend fun loadBooks() {

        if(isConnectionAvailable().not()) {
            loanRepository.loadBookListOffline().collect(loadBooksCollector)
        } else {
            // The online request asks for every category with filterExpired set; the offline path
            // takes no parameters.
            val params : MutableMap<String, Any> = mutableMapOf()
            params["category"] = "all"
            params["filterExpired"] = true

            loanRepository.getLoansCollection(params).collect(loadBooksCollector)
        }
    }

    private val loadBooksCollector = object : FlowCollector<List<RenewResult>> {

        // Runs on every list the flow emits, so each emission replaces the adapter's items and
        // recomputes the empty or non-empty content state.
        override suspend fun emit(value: List<RenewResult>) {

            val result = value.map { ApiMapper.toBookshelfItem(it) }

            adapter.setItems(result)

            // Automatic downloads are considered only when a connection exists, even for lists
            // that were read offline.
            if (isConnectionAvailable()) {
                result.apply {
                    checkAutomaticallyDownloadBySettings(this)
                }
            }

            _viewState.value = ViewState.ContentState(value.isEmpty())

        }
    }

    /**
     * All conditions must hold for an item: it is not yet available, it is marked for automatic
     * download, it is not expired, and its size is within the limit. A video also needs the
     * AUDIO_AND_VIDEO setting; an item with no iconFormat passes the video check.
     */
    private fun checkAutomaticallyDownloadBySettings(data: List<BookshelfItem>) {
        // The stored setting is used as an index into DownloadType's declaration order, so it must
        // be a valid ordinal.
        val downloadType =
            DownloadType.values()[getSettingsDownloadType.invoke()]
        // True when the Wi-Fi-only setting is off or the current connection isn't mobile. Example:
        // Wi-Fi-only on and mobile connection gives false; Wi-Fi-only off gives true whatever the
        // network.
        val isDownloadOnlyOverWifi =
            !isSettingsDownloadOnlyWifi.invoke() || !isMobileConnection()

        viewModelScope.launch {
            data.forEach {
                if (it.isBookNotAvailable &&
                    it.isAutomaticallyDownload &&
                    // nor expired ones, nor those whose file is over the limit size
                    !it.isExpired && checkSettingLimitSize(it.fileSize) &&
                    (it.iconFormat?.isVideo != true ||
                            downloadType == DownloadType.AUDIO_AND_VIDEO)
                ) {
                    // The attempt time is recorded on the shared item before the request is made.
                    it.apply {
                        lastAutomaticallyDownloadTry = System.currentTimeMillis()
                    }
                    downloadRecordService.downloadRecord(
                        it.recordId,
                        ignoreMobileConnection = isDownloadOnlyOverWifi
                    )
                }
            }
        }
    }

    private fun initListeners() {
        adapter.onMenuClick = {
            Analytics.instance.track("THREE_DOTS_MENU_BUTTON")
            _showMenuItem.value = it
        }
        adapter.onRenewClick = { renewLoan(it) }
        // At most one analytics event is sent, checked in the order ebook, video, audio; an item
        // with no format sends none. The download flow starts either way.
        adapter.onDownloadClick = {
            it.iconFormat?.let { format ->
                if (format.isEbook) {
                    Analytics.instance.track("EVENT_DOWNLOAD_EBOOK")
                } else if (format.isVideo) {
                    Analytics.instance.track("EVENT_DOWNLOAD_VIDEO")
                } else if (format.isAudio) {
                    Analytics.instance.track("EVENT_DOWNLOAD_AUDIO")
                }
            }
            launchDownload(it)
        }
        adapter.onOpenClick = { openLoan(it, true) }
        adapter.onCancelClick = {
            Analytics.instance.track("EVENT_CANCEL_DOWNLOAD")
            onCancelDownload(it)
        }
    }

    /**
     * Not Downloaded, or no format, means no delete option. Otherwise the isDeleteEnabled resource
     * allows delete for every format, and when it is off only downloadable formats qualify.
     */
    private fun isDeleteEnable(bookshelfItem: BookshelfItem): Boolean {
        // return == true -> delete
        // return == false -> no delete
        return when {
            bookshelfItem.downloadState !is DownloadState.Downloaded ||
                    bookshelfItem.iconFormat == null -> false
            App.getBooleanResource(R.bool.isDeleteEnabled) -> true
            else -> false || bookshelfItem.iconFormat!!.isDownloadable
        }
    }

    /**
     * A missing configuration counts as returns disabled, so the item's own returnable flag
     * matters only when the configuration enables returns.
     */
    private fun isReturnable(bookshelfItem: BookshelfItem): Boolean {
        val configuration: UserConfiguration? = getConfiguration.execute()
        val returnLoansEnabled: Boolean = configuration?.returnLoansEnabled ?: false
        return returnLoansEnabled && bookshelfItem.returnable
    }

    /**
     * With no connection an error dialog is shown. On a mobile connection with isCheckLimit true,
     * the item is handed to the mobile-data question instead of downloading. relaunchDownload
     * passes false to skip that question.
     */
    private fun launchDownload(
        item: BookshelfItem,
        isCheckLimit: Boolean? = true
    ) {
        if (isConnectionAvailable()) {
            if (isCheckLimit == true && isMobileConnection()) {
                _showQuestionDataMobileDownload.value = Event(item)
            } else {
                onDownload(item, item.iconFormat)
            }
        } else {
            _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
        }
    }

    private fun toBookRecord(recordLoan: RecordInfo): BookRecord {
        return BookRecord().apply {
            title = recordLoan.title
            id = recordLoan.id
            // Format names are joined with a leading space: ["a", "b"] gives " a b", and an empty
            // list gives "". The result is wrapped in IconFormat.
            format = recordLoan.formats.fold("") { acc, name -> "$acc $name" }
                .let { format -> IconFormat(format) }
        }
    }

    /**
     * The renew button stays hidden while the renewal runs; a failure shows it again before the
     * error handler reports the cause.
     */
    private fun renewLoan(item: BookshelfItem) {
        Analytics.instance.track("EVENT_RENEW_RESOURCE")
        viewModelScope.launch {
            renewLoan.invoke(
                localUserId = getLocalUserId.invoke(),
                loanId = item.loanId
            ).onStart {
                // The item is mutated in place and then refreshed, so the adapter redraws that row
                // before the start handler runs.
                item.isAvailable = false
                adapter.refreshItem(item)
                with(RenewLoanStartHandler(item, this@BookshelfViewModel)) { invoke() }
            }.catch {
                item.isAvailable = true
                adapter.refreshItem(item)
                // The handler receives the flow's throwable only after the item has been restored.
                with(RenewLoanErrorHandler(this@BookshelfViewModel)) { invoke(it) }
            }.collect(RenewLoanCollector(this@BookshelfViewModel, item))
        }
    }

    /**
     * Info is always first. Delete, return and report-error follow in that fixed order, each only
     * when it applies, and the numeric ids let the caller tell options apart. Example: a
     * deletable, non-returnable item with reporting on gives [info, delete, report].
     */
    fun getMenuOptions(
        uiLoan: BookshelfItem,
        isReportErrorEnabled: Boolean
    ): ArrayList<SheetOption> {
        val optionInfo =
            SheetOption(1, R.string.BOOKSHELF_TITLE_INFO, R.drawable.i_info_24)
        val optionDeleteFile =
            SheetOption(2, R.string.BOOKSHELF_DELETE_FILE, R.drawable.i_delete_24)
        val optionReturnLoan =
            SheetOption(3, R.string.BOOKSHELF_RETURN_LOAN, R.drawable.i_loan_24)
        val reportError =
            SheetOption(4, R.string.REPORT_ERROR_TITLE, R.drawable.i_report_problem)

        val menuOptions: ArrayList<SheetOption> = arrayListOf(optionInfo)

        if (isDeleteEnable(uiLoan)) {
            menuOptions.add(optionDeleteFile)
        }
        if (isReturnable(uiLoan)) {
            menuOptions.add(optionReturnLoan)
        }
        if (isReportErrorEnabled) {
            menuOptions.add(reportError)
        }
        return menuOptions
    }

    fun loadData() {
        _viewState.value = ViewState.LoadingState
        // Loans are fetched each time, so that those borrowed or returned on other screens show;
        // the existing items stay until the answer.
        viewModelScope.launch {
            // Collection starts only after a 1500 ms delay. A non-empty result replaces the
            // adapter items and checks automatic downloads without testing the connection first.
            // An empty result only sets ContentState(true), leaving the current adapter items in
            // place.
            getLoansRecords(getLocalUserId.invoke())
                .onStart { delay(1500) }
                .collect { result ->
                    if (result.isNotEmpty()) {
                        _viewState.value = ViewState.ContentState(false)
                        adapter.setItems(result)
                        checkAutomaticallyDownloadBySettings(result)
                    } else {
                        _viewState.value = ViewState.ContentState(true)
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        destroyScope()
    }

    /**
     * Both ends are inclusive. With a limit of 100, a size of 100 passes, while 101 fails and so
     * does 0. A limit below 1 gives an empty range, so nothing passes.
     */
    private fun checkSettingLimitSize(bookshelfItemSize: Long): Boolean {
        val limitSize = getSettingsDownloadLimitSize.invoke()
        return bookshelfItemSize in 1..limitSize
    }

    /**
     * Runs in the base class's scope rather than viewModelScope and uses postValue, so each record
     * the flow emits posts a review event from whichever thread it arrives on.
     */
    internal fun showReviewForRecordId(recordId: String) = launch {
        getRecordById(recordId)
            .collect {
                _showReviewFragment.postValue(Event(toBookRecord(it)))
            }
    }

    private fun initListenerDownloader() {
        viewModelScope.launch {
            // Lives as long as viewModelScope. Every state updates the adapter, and its
            // stopDownload callback cancels all downloads, not only the one in that state. Each
            // Downloading or Downloaded state posts its message event again.
            downloadRecordService.downloadStates().collect { downloadState ->
                downloadState.updateUi(adapter, stopDownload = {
                        downloadRecordService.cancelAll()
                    })
                if (downloadState is DownloadState.Downloading) _showMsgDownloading.value = Event(true)
                if (downloadState is DownloadState.Downloaded) _showMsgDownloaded.value = Event(true)
            }
        }
    }

    fun cancelDownloads() {
        downloadRecordService.cancelAll()
    }

    /**
     * An exception only hides the progress dialog, with no error shown. A false result hides it
     * and shows the delete-failed dialog. A true result resets the item to IdleState at 0% with
     * matching accessibility text.
     */
    fun deleteDownloadedFiles(uiLoan: BookshelfItem) = launch {
        deleteDownloadedFile(uiLoan.loanId)
            .onStart { _showProgressDialog.value = Event(R.string.BOOKSHELF_DELETE_FILE) }
            .catch { _hideProgressDialog.value = Event(true) }
            .collect {
                if (it) {
                    uiLoan.apply {
                        downloadState = DownloadState.IdleState
                        progress = 0
                        progressContentDescription = getPercentageProgressString(0)

                    }
                    adapter.refreshItem(uiLoan)
                    _hideProgressDialog.value = Event(true)
                } else {
                    _hideProgressDialog.value = Event(true)
                    _showErrorDialog.value = Event(R.string.ERROR_DELETE_FILE_FAIL)
                }
            }
    }

    /**
     * Formats the ACCESSIBILITY_PROGRESS string with the given number, using the context provided
     * by the base class.
     */
    private fun getPercentageProgressString(progress: Int) = context.getString(R.string.ACCESSIBILITY_PROGRESS, progress)

    fun downloadFree(record: BookRecord) {
        // GlobalScope isn't tied to this view model, so the job outlives onCleared. The free
        // record is saved first, and the download starts one second later by record id.
        GlobalScope.launch {
            saveFreeRecord(record.toRecordDto().toFreeRecord())
            delay(1000)
            downloadRecord(record.id)
        }
    }

    /**
     * If there is no client library, the loan opens directly; otherwise the review screen is
     * shown while NubePlayer is on and onload isn't complete. The loan opens through
     * [OpenLoanLibraryCollector].
     */
    fun openLoan(
        uiLoan: BookshelfItem,
        isAutomaticPreview: Boolean = false
    ) = launch {
        getClientLibrary()
            .collect {
                if (it != null && it.showNubePlayer &&
                    !it.isOnloadComplete
                ) {
                    // The review record is built from the record id alone and posted, so it works
                    // from any thread.
                    _showReviewFragment.postValue(Event(BookRecord(uiLoan.recordId)))
                } else {
                    // The collector is called directly with the client library, which may be null.
                    OpenLoanLibraryCollector(this@BookshelfViewModel, uiLoan, isAutomaticPreview).emit(it)
                }
            }
    }

    /**
     * When no loan exists for the record, the record is fetched instead and shown in the review
     * screen; a loan opens through [AutoOpenLoanCollector].
     */
    fun openLoanByRecordId(recordId: String) = launch {
        // showReviewForRecordId starts its own coroutine, so this collect does not wait for the
        // record lookup.
        getLoanByRecordId(recordId).collect { loansRecord ->
            loansRecord?.run { AutoOpenLoanCollector(this@BookshelfViewModel).emit(this) }?: showReviewForRecordId(recordId)
        }
    }

    fun relaunchDownload(loanUi: BookshelfItem) {
        launchDownload(loanUi, false)
    }

    fun returnLoan(uiLoan: BookshelfItem) = launch {
        // The start handler runs before the request and the error handler on failure. The
        // collector gets the item so it can update it on success.
        returnLoan.invoke(uiLoan.loanId)
            .onStart { with(ReturnLoanStartHandler(this@BookshelfViewModel)) { invoke() } }
            .catch { with(ReturnLoanErrorHandler(this@BookshelfViewModel)) { invoke(it) } }
            .collect(ReturnLoanCollector(this@BookshelfViewModel, uiLoan))
    }

    fun onReview(loanResult: RenewResult?) {
        // A null result shows no review screen.
        loanResult?.let {
            viewModelScope.launch {
                // Every RecordInfo the mapper emits sets a new review event through setValue,
                // which requires the main thread; viewModelScope dispatches there.
                ApiMapper.toReviewRecords(it).collect(object : FlowCollector<RecordInfo> {
                    override suspend fun emit(value: RecordInfo) {
                        _showReviewFragment.value = Event(toBookRecord(value))
                    }
                })
            }
        }
    }

    /** The app's files have room left: a full disk starts no download. */
    private fun checkFreeSpace() = context.filesDir.usableSpace > 0

    fun onDownload(item: BookshelfItem, format: IconFormat?) {

        // Downloads start only from Available, NotDownloaded or Failed; calls in any other state
        // are ignored.
        if (item.downloadState !is DownloadState.Available && item.downloadState !is DownloadState.NotDownloaded &&
            item.downloadState !is DownloadState.Failed) return

        viewModelScope.launch {
            // Free space is checked before any request, so a full disk starts nothing.
            val notEnoughSpace = !checkFreeSpace()
            if(notEnoughSpace) {
                _showErrorDialog.value = Event(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                return@launch
            }

            // Each state is routed by type. Available is ignored, InProgress changes only the
            // progress, and Downloading, Downloaded, NotDownloaded and Failed replace the row
            // state by id.
            downloadRecordService.downloadData(item.recordId).collect(object : FlowCollector<DownloadState> {
                    override suspend fun emit(value: DownloadState) {

                        if (value == DownloadState.Available) return

                        if (value is DownloadState.Downloading) {
                            adapter.updateState(value.id, value)
                        } else if (value is DownloadState.InProgress) {
                            adapter.updateProgress(value.id, value.progress)
                        } else if (value is DownloadState.Downloaded) {
                            adapter.updateState(value.id, value)
                        } else if (value is DownloadState.Failed) {
                            adapter.updateState(value.id, value)
                            // Running out of space gets a dialog, while any other failure gets
                            // only a toast.
                            if (value.error == DownloadError.NotEnoughSpace) {
                                _showErrorDialog.value = Event(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                            } else {
                                _showToastMessage.value = Event(R.string.BOOKSHELF_FAILED_DOWNLOAD)
                            }
                        } else if (value is DownloadState.NotDownloaded) {
                            adapter.updateState(value.id, value)
                        }
                    }
                })
        }
    }

    /**
     * Cancellation is keyed by loanId, whereas starting a download uses recordId.
     */
    fun onCancelDownload(item: BookshelfItem) {
        viewModelScope.launch {
            cancelDownload(item.loanId)
        }
    }
}
