package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import follow.FollowUseCase
import listsdata.UserListDetailUseCase
import listsdata.UserListRecordsUseCase
import records.RecordItem
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One list's detail, as fragment_user_list_detail binds it. No screen of the first commit loads a
 * list, so the values are those of an empty public list; the counts start at 0 because the binding
 * reads them unboxed.
 */
class UserListDetailViewModel(
    private val userListDetailUseCase: UserListDetailUseCase,
    private val followUseCase: FollowUseCase,
    private val userListRecordsUseCase: UserListRecordsUseCase
) : BaseViewModel() {

    val title: LiveData<String> = MutableLiveData("")
    val description: LiveData<String> = MutableLiveData("")
    val `private`: LiveData<Boolean> = MutableLiveData(false)
    val followers: LiveData<Int> = MutableLiveData(0)
    val elements: LiveData<Int> = MutableLiveData(0)
    val records: LiveData<List<RecordItem>> = MutableLiveData(emptyList())
    val selectableMode: LiveData<Boolean> = MutableLiveData(false)
    val visibilityAddElements: LiveData<Int> = MutableLiveData(View.VISIBLE)
    val visibilityElements: LiveData<Int> = MutableLiveData(View.GONE)
    val visibilityFollowers: LiveData<Int> = MutableLiveData(View.GONE)
    val visibilityDescription: LiveData<Int> = MutableLiveData(View.GONE)
    val visibilityEmptyElements: LiveData<Int> = MutableLiveData(View.VISIBLE)

    fun notifyOnEmptyRequest() {}
}
