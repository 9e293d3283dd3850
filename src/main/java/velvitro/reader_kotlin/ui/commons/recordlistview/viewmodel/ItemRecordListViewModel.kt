package velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.IconFormat
import com.velvitro.bibliotheek.R
import records.RecordItem

class ItemRecordListViewModel : ViewModel() {

    private val _hideRecordTitle = MutableLiveData<Int>()
    val hideRecordTitle: LiveData<Int> = _hideRecordTitle

    private val _hideSpecialFormat = MutableLiveData<Int>()
    val hideSpecialFormat: LiveData<Int> = _hideSpecialFormat

    private val  _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _specialFormat = MutableLiveData<String>()
    val specialFormat: LiveData<String> = _specialFormat

    /**
     * Any? because it holds either a drawable resource id or the value from item.cover.
     */
    var cover: Any? = null
    /**
     * Lateinit: reading iconFormat before bind has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconFormat: IconFormat

    fun bind(item: RecordItem, isSavedBook: Boolean, isFormat3M: Boolean) {
        _title.value =  item.title
        iconFormat = item.format
        // Without a cover URL the placeholder drawable is shown instead
        item.cover.let {
            cover = if (it.isEmpty()) R.drawable.acsm_thumbnail else it
        }
        _hideRecordTitle.value = if (isSavedBook) View.GONE else View.VISIBLE
        _hideSpecialFormat.value = if (isFormat3M) View.GONE else View.VISIBLE
        // When isFormat3M is true, specialFormat keeps its previous value while the label is
        // hidden.
        if (!isFormat3M) {
            _specialFormat.value = item.format.description
        }

    }
}
