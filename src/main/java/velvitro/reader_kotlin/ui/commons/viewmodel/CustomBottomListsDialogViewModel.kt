/*
 * Backs a bottom-sheet dialog of checkable custom lists. The injected adapter holds the rows.
 * loadData hands it a list, and a row click toggles that row through check or uncheck, then posts
 * the clicked item as an Event on onItemChecked. Tapping create logs an analytics event and posts
 * an Event on onClickCreateNewList for the observer to act on.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import it.CustomListsAdapter
import java.util.ArrayList
import jt.CustomListItem
import kotlinx.coroutines.CoroutineDispatcher
import analytics.Analytics
import org.koin.core.component.inject

class CustomBottomListsDialogViewModel(
        uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher){

    val adapter: CustomListsAdapter by inject()

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = _viewState

    private val _onItemChecked = MutableLiveData<Event<CustomListItem>>()
    val onItemChecked: LiveData<Event<CustomListItem>> = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<Event<Boolean>>()
    val onClickCreateNewList: LiveData<Event<Boolean>> = _onClickCreateNewList

    init {
        initScope()
        // The row's checked flag is read before the toggle, so a checked row is unchecked and an
        // unchecked row is checked. The event is posted only after the adapter call.
        adapter.setOnItemClick{
            if(it.checked) unCheckedItem(it)
            else checkedItem(it)
            _onItemChecked.value = Event(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCreateList(){
        Analytics.getInstance().trackEvent("EVENT_CREATE_LIST")
        _onClickCreateNewList.value = Event(true)
    }

    fun checkedItem(item: CustomListItem) {
        adapter.check(item)
    }

    fun loadData(list: ArrayList<CustomListItem>){
        adapter.setItems(list)
    }

    fun unCheckedItem(item: CustomListItem) {
        adapter.uncheck(item)
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Processing : ViewState()
    }
}
