/*
 * Drives the notifications screen: it wires callbacks on an injected NotificationsAdapter, runs
 * use-case flows that load, mark read and delete notifications, and reports the results as
 * ViewState values on a StateFlow. Bulk-action failures also go to a LiveData of messages. Adapter
 * callbacks call the same functions the screen calls, so a page request, a tap or a multi-delete
 * each ends in one of these flows. The adapter holds the loaded items, supplies the items for bulk
 * read, and its item count decides the emptyData flag.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import app.notifications.ui.NotificationsAdapter
import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ar.NotificationAnimator
import app.binding.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toApi
import mappers.toUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import org.koin.core.component.inject
import usecases.DeleteNotification
import usecases.GetNotificationList
import usecases.PostNotificationRead

class NotificationViewModel(uiDispatcher: CoroutineDispatcher,
                            private val getNotificationList: GetNotificationList,
                            private val deleteNotification: DeleteNotification,
                            private val postNotificationRead: PostNotificationRead
) : ScopedViewModel(uiDispatcher) {

    /**
     * Content defaults to success false, emptyData false and no error message; the other
     * data-class states carry the notification they refer to or the selection flag.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object ExitSelection : ViewState()
        data class Content(val success: Boolean = false, val emptyData: Boolean = false, val errorMessage: String? = null) : ViewState()
        data class Navigation(val uiNotification: UiNotification) : ViewState()
        data class DeleteDialog(val uiNotification: UiNotification) : ViewState()
        data class ShowSelectable(val show: Boolean) : ViewState()
    }

    private val _showError = MutableLiveData<String>()
    val showError: LiveData<String> = _showError

    /**
     * Starts as Loading, so a collector sees a loading state before any flow runs; initUiState
     * replaces it with Idle.
     */
    private val _viewState = MutableStateFlow<Event<ViewState>>(Event(ViewState.Loading))
    val viewState: StateFlow<Event<ViewState>> = _viewState

    fun initUiState() {
        _viewState.value = Event(ViewState.Idle)
    }

    /**
     * Called from init, so every adapter callback is registered once for the life of the view
     * model.
     */
    private fun initListeners() {
        // A move callback requests the range between the two positions, so the adapter drives
        // paging through loadData.
        adapter.setItemMovedListener { initPosition, finalPosition ->
            loadData(initPosition, finalPosition)
        }

        // The read request runs in its own coroutine and Navigation is emitted at once, without
        // waiting for it to finish.
        adapter.setItemClickListener { elementSelected ->
            markedRead(elementSelected)
            _viewState.value = Event(ViewState.Navigation(elementSelected))
        }

        // A batch change is tracked as a multi-delete and goes through the same delete flow as a
        // single cancel.
        adapter.setItemsChangedListener { notificationsChanged ->
            Analytics.getInstance().track("EVENT_DELETE_SEVERAL_NOTIFICATIONS")
            notifyDeleteNotifications(notificationsChanged)
        }

        adapter.setItemSelectedListener { elementSelected ->
            _viewState.value = Event(ViewState.DeleteDialog(elementSelected))
        }

        adapter.setSelectionExitListener {
            _viewState.value = Event(ViewState.ExitSelection)
        }

        adapter.selectionModeListener = { isSelectableActive ->
            _viewState.value = Event(ViewState.ShowSelectable(isSelectableActive))
        }
    }

    /**
     * Deletes one item through the batch path and sets Idle straight away; the launched delete
     * flow sets its own states as it runs.
     */
    fun notifyCancelNotification(item: UiNotification) {
        notifyDeleteNotifications(listOf(item))
        _viewState.value = Event(ViewState.Idle)
    }


    /**
     * Koin resolves this lazily on first access, which happens in initListeners during init.
     */
    val adapter: NotificationsAdapter by inject()
    val customAnimator: NotificationAnimator = NotificationAnimator()

    init {
        initScope()
        initListeners()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Defaults ask for the first page, 0 to PAGE_SIZE. A failure gives Content with success false
     * and the localized message. emptyData is computed after insertion, so an empty first page on
     * an empty adapter gives true, while an empty later page does not.
     */
    fun loadData(initPosition: Int = 0, finalPosition: Int = PaginationRecyclerView.PAGE_SIZE) = launch {
        getNotificationList.execute(initPosition, finalPosition)
                .onStart {
                    _viewState.value = Event(ViewState.Loading)
                }.catch { error ->
                    _viewState.value = Event(ViewState.Content(errorMessage = error.localizedMessage))
                }.collect { listApi ->
                    adapter.addNotifications(initPosition, listApi.map { it.toUi() })
                    _viewState.value = Event(ViewState.Content(success = true, emptyData = adapter.itemCount == 0))
                }
    }

    /**
     * Only items unread at call time are sent. onCompletion sits before catch, so it runs on both
     * outcomes: a failure first sets Content, then catch replaces it with Idle and posts the
     * message.
     */
    fun markedAllRead() = launch {
        val listNotificationsUi = (adapter.getItems() as List<UiNotification>).filter { notificationUi -> notificationUi.isUnread }
        val listApi = listNotificationsUi.map { notificationUi -> notificationUi.toApi() }
        postNotificationRead.execute(listApi)
                .onStart {
                    _viewState.value = Event(ViewState.Loading)
                }
                .onCompletion {
                    _viewState.value = Event(ViewState.Content(success = true, emptyData = adapter.itemCount == 0))
                }
                .catch { error ->
                    _viewState.value = Event(ViewState.Idle)
                    _showError.value = error.message
                }.collect {
                    (adapter.getItems() as List<UiNotification>).filter { notificationUi -> notificationUi.isUnread }.forEach { notificationUi ->
                        notificationUi.isUnread = false
                        adapter.notifyNotificationChanged(notificationUi.id)
                    }
                }
    }

    /**
     * Sends a one-item read request without changing the screen state; only a successful emission
     * clears the flag and refreshes that row.
     */
    fun markedRead(notification: UiNotification) = launch {
        val listApi = arrayListOf(notification.toApi())
        postNotificationRead.execute(listApi)
                .onStart { }
                .onCompletion { }
                // A failed request leaves the notification unread.
                .catch { }
                .collect {
                    notification.isUnread = false
                    adapter.notifyNotificationChanged(notification.id)
                }

    }

    /**
     * Same state order as markedAllRead: Loading, Content from onCompletion, then Idle plus a
     * showError message if the request fails.
     */
    fun notifyDeleteNotifications(uiNotifications: List<UiNotification>) = launch {
        val listNotificationId = uiNotifications.map { notification -> notification.id }
        deleteNotification.execute(listNotificationId)
                .onStart {
                    _viewState.value = Event(ViewState.Loading)
                }
                .onCompletion {
                    _viewState.value = Event(ViewState.Content(success = true, emptyData = adapter.itemCount == 0))
                }
                .catch { error ->
                    _viewState.value = Event(ViewState.Idle)
                    _showError.value = error.message
                }.collect {
                    it.map { id -> adapter.scrollToNotification(id) }
                    // The list is then reloaded, so the deleted notifications leave it.
                    loadData()
                }
    }

    /**
     * Passes the screen's visibility change straight to the adapter.
     */
    fun notifyOnHiddenChanged(hidden: Boolean) {
        adapter.onHiddenChanged(hidden)
    }
}
