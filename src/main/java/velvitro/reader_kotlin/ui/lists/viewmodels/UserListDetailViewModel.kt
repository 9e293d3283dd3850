package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import follow.FollowUseCase
import kotlinx.coroutines.launch
import listsdata.UserListDetailUseCase
import listsdata.UserListRecordsUseCase
import records.RecordItem
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One list's detail, as fragment_user_list_detail binds it. Until loadList answers, the values are
 * those of an empty public list; the counts start at 0 because the binding reads them unboxed. A
 * public list shows its followers; the empty list's "Add" leads to the catalogue.
 */
class UserListDetailViewModel(
    private val userListDetailUseCase: UserListDetailUseCase,
    private val followUseCase: FollowUseCase,
    private val userListRecordsUseCase: UserListRecordsUseCase
) : BaseViewModel() {

    val title = MutableLiveData("")
    val description = MutableLiveData("")
    val `private` = MutableLiveData(false)
    val followers = MutableLiveData(0)
    val elements = MutableLiveData(0)
    val records = MutableLiveData<List<RecordItem>>(emptyList())
    val selectableMode: LiveData<Boolean> = MutableLiveData(false)
    val visibilityAddElements = MutableLiveData(View.VISIBLE)
    val visibilityElements = MutableLiveData(View.GONE)
    val visibilityFollowers = MutableLiveData(View.GONE)
    val visibilityDescription = MutableLiveData(View.GONE)
    val visibilityEmptyElements = MutableLiveData(View.VISIBLE)

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    private val _navigateToCatalog = MutableLiveData<Event<Unit>>()
    val navigateToCatalog: LiveData<Event<Unit>> = _navigateToCatalog

    /** Loads the list and its records from the server; an empty list shows the empty state. */
    fun loadList(listId: Int) = viewModelScope.launch {
        try {
            val list = userListDetailUseCase.getList(listId)
            val items = userListRecordsUseCase.getRecords(list.records)
            title.value = list.name
            description.value = list.description
            `private`.value = list.isPrivate
            followers.value = list.followers
            visibilityFollowers.value = if (list.isPrivate) View.GONE else View.VISIBLE
            elements.value = items.size
            records.value = items
            visibilityDescription.value = if (list.description.isEmpty()) View.GONE else View.VISIBLE
            visibilityElements.value = if (items.isEmpty()) View.GONE else View.VISIBLE
            visibilityEmptyElements.value = if (items.isEmpty()) View.VISIBLE else View.GONE
            visibilityAddElements.value = visibilityEmptyElements.value
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }

    fun notifyOnEmptyRequest() {
        _navigateToCatalog.value = Event(Unit)
    }
}
