/*
 * Holds one carousel section's title resource and record list for a book-club row; bind copies
 * both into LiveData.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import carousels.CarouselSection
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import records.RecordItem

class ItemBookClubViewModel : BaseViewModel() {

    /**
     * Although lazy, this is created during construction, because records below reads it.
     */
    private val _records: MutableLiveData<List<RecordItem>> by lazy { MutableLiveData<List<RecordItem>>() }

    val records: LiveData<List<RecordItem>> = _records

    private val _title = MutableLiveData<Int>()
    val title: LiveData<Int> = _title

    fun bind(item: CarouselSection) {
        _title.value = item.title
        _records.value = item.records
    }
}
