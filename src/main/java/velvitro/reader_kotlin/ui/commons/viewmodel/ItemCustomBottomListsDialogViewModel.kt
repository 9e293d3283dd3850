/*
 * Binds one custom-list row. bind copies the list name and maps checked to View.VISIBLE, or
 * otherwise to View.GONE, for visibilityChecked.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jt.CustomListItem

class ItemCustomBottomListsDialogViewModel : BaseViewModel(){

    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String> = _listName

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int> = _visibilityChecked

    fun bind(item: CustomListItem) {
        _listName.value = item.name
        _visibilityChecked.value = if(item.checked) View.VISIBLE else View.GONE
    }
}
