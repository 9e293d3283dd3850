package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import statistics.AvailableResource

/** A row of the totals: one kind of resource and how many titles of it the patron used. */
class StatisticsTotalItemViewModel(resource: AvailableResource) {
    val totalTitles: LiveData<String> = MutableLiveData(resource.titles.toString())
}
