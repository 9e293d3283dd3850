/*
 * Deletes a single notification and reports the outcome through a StateFlow. The state starts Idle
 * and becomes Content with a success flag once the deletion flow emits or fails. initUiState puts
 * it back to Idle between deletions.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.DeleteNotification

class NotificationInfoViewModel(uiDispatcher: CoroutineDispatcher,
                                private val deleteNotification: DeleteNotification
) : ScopedViewModel(uiDispatcher) {
    init {
        initScope()
    }

    sealed class ViewState{
        object Idle: ViewState()
        data class Content(val success: Boolean = false,
                           val errorMessage: String? = null): ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState


    /**
     * The scope is torn down before the base class finishes clearing.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * StateFlow skips values equal to the current one, so resetting to Idle lets a later identical
     * Content reach collectors again.
     */
    fun initUiState(){
        _viewState.value = ViewState.Idle
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the deletion.
     */
    fun notifyDeleteNotification(token: String, notificationId: String): Job{
        return launch {
            // The id is wrapped in a one-element list. A failing flow sets Content with success
            // false, while an emitted value sets success true.
            deleteNotification.execute(mutableListOf(notificationId))
                .catch {
                    // Deletion failed
                    _viewState.value = ViewState.Content(false, "")
                }
                .collect { success ->
                    _viewState.value = ViewState.Content(true, "")
                }
        }
    }
}
