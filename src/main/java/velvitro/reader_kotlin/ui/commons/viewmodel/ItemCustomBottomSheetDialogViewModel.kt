/*
 * Binds one sheet-option row. bind copies the option's integer title and icon into LiveData for
 * the row's layout to observe.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jt.SheetOption

class ItemCustomBottomSheetDialogViewModel : BaseViewModel(){

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int> = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int> = _optionIcon

    fun bind(item: SheetOption) {
        _optionTitle.value = item.title
        _optionIcon.value = item.icon
    }
}
