/*
 * Backs the reading-history screen: it pages history entries into an injected adapter, decides
 * which action button each entry shows, and turns button taps into borrow, hold, open or navigate
 * actions. Screen state goes out through viewState, and one-shot navigation goes through
 * navigateEvent, whose Boolean is true only for VISUALIZE taps. loadAllData first fetches the
 * user's holds, keeping only WAITING ones, and then loads the first history page, so the hold list
 * is in place before buttons are computed. reloadAllData resets paging and clears the adapter
 * before running that sequence again.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ar.NotificationAnimator
import bh.LoanChecker
import br.ApiMapper
import model.Hold
import model.History
import tabs.CatalogTab
import app.binding.Event
import ip.GetHistoryList
import ip.PostRequestHold
import configuration.AccountType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import analytics.Analytics
import velvitro.reader.base.view.App
import velvitro.reader.utils.widgets.ButtonView.State
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import tg.HoldStatus
import wo.GetConfiguration
import wo.GetHoldsList
import wo.PostCheckoutLoan
import xt.HistoryAdapter
import app.history.model.HistoryItem

class HistoryViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getHistoryList: GetHistoryList,
    private val postCheckoutLoan: PostCheckoutLoan,
    private val postRequestHold: PostRequestHold,
    private val getHoldsList: GetHoldsList,
    private val getConfiguration: GetConfiguration
) : ScopedViewModel(uiDispatcher) {
    /**
     * Starts as Loading; loadData reads it to skip a further page request while one is in flight.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    private val _navigateEvent = MutableLiveData<Pair<Event<HistoryItem>, Boolean>>()
    /**
     * Zero-based page index sent to getHistoryList; it is incremented once per collected page and
     * reset to 0 only by reloadAllData.
     */
    private var nextPage = 0
    val adapter: HistoryAdapter by inject()
    val customAnimator = NotificationAnimator()
    /**
     * Becomes false when a page returns fewer items than requested, which blocks later non-reload
     * loadData calls.
     */
    private var loadMore = true
    /**
     * Holds only WAITING entries and is filled by loadAllData; getStatusButton matches entry keys
     * against it to choose ALREADY_HOLD.
     */
    private var listHolds: List<Hold> = ArrayList()
    private fun initListeners() {
        adapter.apply {
            setCorporateOrAcademic(isCorporateOrAcademic())
            // The adapter supplies the page size here, and reloadData false lets the loadMore and
            // Loading guards apply.
            setOnLoadMore { loadData(false, it) }
            setOnItemClick {
                _navigateEvent.value = Pair(Event(it), false)
            }
            setOnButtonClick { onButtonClick(it) }
        }
    }

    private fun isCorporateOrAcademic(): Boolean {
        // Kotlin's nullable equals returns false when the configuration, client info or type is
        // null, so a missing configuration counts as neither corporate nor academic.
        return isCorporate() || getConfiguration.execute()?.clientInfo?.type.equals(
            AccountType.ACADEMIC.toString()
        )
    }


    private fun onButtonClick(item: HistoryItem) {
        when (item.buttonType) {
            State.LOAN_NOT_STYLE -> {
                Analytics.getInstance().track("EVENT_HISTORY_BORROW")
                checkoutLoan(item.recordId, item.itemId, item.branchId)
            }
            State.HOLD -> {
                Analytics.getInstance().track("EVENT_HISTORY_HOLD")
                requestHold(item.recordId, item.itemId)
            }
            // Goes through requestHold like HOLD, but without an analytics event.
            State.ALREADY_HOLD -> requestHold(item.recordId, item.itemId)
            State.ON_LOAN -> _viewState.value = ViewState.OpenBook(item.recordId)
            State.VISUALIZE -> _navigateEvent.value = Pair(Event(item), true)
            State.LOAN_SHOW_ALL -> _navigateEvent.value = Pair(Event(item), false)
            else -> {
            }
        }
    }

    /**
     * Paging state must be reset and the adapter cleared before loading; otherwise the first
     * request would use the old page index, and a finished list would stay blocked by loadMore.
     */
    fun reloadAllData() {
        nextPage = 0
        loadMore = true
        adapter.clear()
        loadAllData()
    }

    /**
     * Shows Loading while the request runs. An error response or a thrown error becomes Content
     * with its message, and a success opens the book by the response key.
     */
    private fun checkoutLoan(recordId: String, itemId: String, branchId: String): Job =
        launch {
            postCheckoutLoan.invoke(recordId, itemId, branchId, CatalogTab.USER_HISTORY_SCREEN.getText())
                .onStart { _viewState.value = ViewState.Loading }
                .catch { _viewState.value = ViewState.Content(errorMessage = it.localizedMessage) }
                .onCompletion {
                }
                .collect { response ->
                    _viewState.value = if (response.hasErrors()) {
                        ViewState.Content(errorMessage = response.errorMessage())
                    } else {
                        ViewState.OpenBook(response.key)
                    }
                }
        }

    /**
     * Any emitted value is treated as success regardless of its content; only a thrown error
     * becomes Content with its message.
     */
    private fun requestHold(recordId: String, itemId: String): Job =
        launch {
            postRequestHold.invoke(recordId, itemId, CatalogTab.USER_HISTORY_SCREEN.getText())
                .onStart { _viewState.value = ViewState.Loading }
                .catch { _viewState.value = ViewState.Content(errorMessage = it.localizedMessage) }
                .onCompletion { }
                .collect {
                    _viewState.value = ViewState.Success
                }
        }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Empty : ViewState()
        object Success : ViewState()
        data class OpenBook(val recordId: String) : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    val navigateEvent: LiveData<Pair<Event<HistoryItem>, Boolean>>
        get() = _navigateEvent
    val viewState: StateFlow<ViewState>
        get() = _viewState

    fun isCorporate(): Boolean {
        val type = getConfiguration.execute()?.clientInfo?.type
        return type.equals(AccountType.CORPORATE.toString())
    }


    fun loadAllData(): Job =
        launch {
            getHoldsList.invoke(null, null)
                .onStart { _viewState.value = ViewState.Loading }
                .catch {
                    // Fall back to the holds stored in the local database
                    val holdList = App.getDBInstance().holdDao().all.map { ApiMapper.toHold(it) }
                    // Uses the same WAITING filter as the network path, so both paths feed
                    // getStatusButton in the same way.
                    listHolds = holdList.filter { it.status == HoldStatus.WAITING.toString() }
                    loadData(true)
                }
                .collect {
                    listHolds = it.filter { hold ->
                        hold.status == HoldStatus.WAITING.toString()
                    }
                    loadData(true)
                }
        }

    fun loadData(reloadData: Boolean, limit: Int = PaginationRecyclerView.PAGE_SIZE): Job =
        launch {
            // A paging request is answered with the current Content instead of a fetch when no
            // more pages are expected or a load is running; reloadData true bypasses both checks.
            if ((!reloadData && (!loadMore || _viewState.value == ViewState.Loading))) {
                _viewState.value = ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
                return@launch
            }
            getHistoryList.invoke(nextPage, limit).onStart {
                _viewState.value = ViewState.Loading
            }.catch { e: Throwable ->
                if (adapter.itemCount == 0) {
                    // With no rows in the adapter, the error is reported as empty data; with rows
                    // present, it is reported with emptyData false.
                    _viewState.value =
                        ViewState.Content(success = false, emptyData = true, errorMessage = e.localizedMessage)
                } else {
                    _viewState.value = ViewState.Content(success = false, emptyData = false, errorMessage = e.localizedMessage)
                }
            }
                .collect { historyItems ->
                    adapter.updateItems(nextPage,
                        adapter.itemCount,
                        historyItems.map { ApiMapper.toHistoryItem(it).copy(buttonType = getStatusButton(it)) })
                    // Items are mapped and given their button before the state changes, so
                    // emptyData reflects the count after this page.
                    _viewState.value = ViewState.Content(success = true, emptyData = adapter.itemCount == 0)
                    // For example, with limit 20, a page of 20 items keeps loadMore true, while a
                    // page of 12 sets it false and ends paging.
                    loadMore = limit == historyItems.size
                    nextPage++
                }
        }

    /**
     * Returns null when the entry has no loan, or when it is outside the RSS and visualization
     * cases and has neither copies nor reserved copies. Branch order matters: the RSS category
     * wins over the type, and an existing loan wins over every hold state. For recordId 123 and
     * suffix A the hold key is 123_A; with a null or empty suffix it is 123.
     */
    private fun getStatusButton(readingHistoryItem: History): State? {
        readingHistoryItem.loan?.let { loan ->
            // Holds are keyed by the record id plus an optional "_" suffix
            val itemId = (readingHistoryItem.recordId + if (readingHistoryItem.suffix.isNullOrEmpty()) "" else "_" + readingHistoryItem.suffix)
            return when {
                readingHistoryItem.hasCategory &&
                    readingHistoryItem.category?.label.equals("RSS") -> State.LOAN_SHOW_ALL
                "VISUALIZATION" == readingHistoryItem.type ||
                    "PRESTAMO_REMOTO" == readingHistoryItem.type -> State.VISUALIZE
                loan.copies != 0 || loan.reservedCopies != 0 -> when {
                    LoanChecker().findLoan(itemId) != null -> State.ON_LOAN
                    // An empty waiting list or a positive queue size both offer a plain loan; the
                    // hold list is consulted only when neither applies.
                    loan.waitingList.isEmpty() -> State.LOAN_NOT_STYLE
                    loan.queueSize > 0 -> State.LOAN_NOT_STYLE
                    listHolds.any { it.key == itemId } -> State.ALREADY_HOLD
                    else -> State.HOLD
                }
                else -> null
            }
        }
        return null
    }

    /**
     * Placed after all property initializers, so the adapter, the LiveData and the paging fields
     * already exist when the listeners are registered.
     */
    init {
        initListeners()
    }
}
