/*
 * Prepares the title and record list for one catalog row and decides whether its navigate control
 * is shown. bind takes the title from the item itself for the three generic types and from a
 * string resource otherwise, then maps either listSelectionRecords or records to RecordItem
 * depending on whether the type is GENERIC_BY_LIST_SELECTION.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import catalog.CatalogItem
import catalog.CatalogItemType
import mappers.toListRecordItem
import mappers.toRecordItem
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import records.RecordItem

class CatalogItemViewModel : BaseViewModel() {
    private val _records = MutableLiveData<List<RecordItem>>()
    val records: LiveData<List<RecordItem>> = _records

    private val _visibilityNavigate = MutableLiveData<Int>()
    val visibilityNavigate: LiveData<Int> = _visibilityNavigate

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /////////////////
    // PUBLIC METHODS
    /////////////////
    fun bind(itemView: View, item: CatalogItem, contentDescription: String) {
        _title.value = when {
            // The item type is a String compared against enum toString() values; any other type
            // must be resolvable by fromValue to an entry carrying titleRes.
            item.type == CatalogItemType.GENERIC.toString() ||
                    item.type == CatalogItemType.GENERIC_BY_SELECTION.toString() ||
                    item.type == CatalogItemType.GENERIC_BY_LIST_SELECTION.toString()
            -> item.title
            else -> itemView.context.getString(CatalogItemType.fromValue(item.type).titleRes)
        }

        if (item.type == CatalogItemType.GENERIC_BY_LIST_SELECTION.toString()) {
            // subList(0, size) spans the whole mapped list, so every record is kept.
            _records.value = item.listSelectionRecords.map { it.toListRecordItem() }.subList(0, item.listSelectionRecords.size)
            // List-selection rows hide navigation and never set navigateContentDescription, so it
            // keeps whatever value it already held.
            _visibilityNavigate.value = View.GONE
        } else {
            _records.value = item.records.map { it.toRecordItem() }.subList(0, item.records.size)
            _visibilityNavigate.value = View.VISIBLE
            _navigateContentDescription.value = contentDescription
        }
    }
}
