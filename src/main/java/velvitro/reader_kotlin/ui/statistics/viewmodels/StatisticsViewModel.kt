package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvitro.bibliotheek.R
import formatting.formatTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import records.RecordInfoUseCase
import statistics.AvailableResource
import statistics.ItemStatistics
import statistics.ResourceType
import statistics.StatisticsCover
import statistics.iconResource
import statisticsdata.StatisticsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's statistics: the kinds of resource they used with their totals, and the figures and
 * message of a shared card, either the last use (percentage 0) or the totals.
 */
class StatisticsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val statisticsUseCase: StatisticsUseCase,
    private val recordInfoUseCase: RecordInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _availableResources = MutableLiveData<List<AvailableResource>>()
    val availableResources: LiveData<List<AvailableResource>> = _availableResources

    private var used: List<ItemStatistics> = emptyList()
    private val covers = mutableMapOf<ResourceType, StatisticsCover>()

    /** The shared card's figure: the last use's progress in percent, or the number of titles. */
    var percentageOrTitles = 0
        private set

    /** The shared card's time in seconds: the last used record's, or all the titles'. */
    var totalTime = 0L
        private set

    /** The statistics cannot be had: no kind of resource is shown. */
    fun loadData() {
        launch {
            val found = runCatching { statisticsUseCase.getStatistics(handlePreferences.getPatronId()) }
                .getOrDefault(emptyList())
            used = found.map { it.second }
            covers.clear()
            found.distinctBy { it.second.type }.forEach { (recordId, statistics) ->
                covers[statistics.type] = cover(recordId, statistics.type)
            }
            _availableResources.value = ResourceType.values().mapNotNull { type ->
                used.filter { it.type == type }.takeIf { it.isNotEmpty() }
                    ?.let { items -> AvailableResource(type, items.size, items.sumOf { it.totalTime }) }
            }
        }
    }

    private suspend fun cover(recordId: String, type: ResourceType): StatisticsCover {
        val icon = ContextCompat.getDrawable(context, type.iconResource)
        return runCatching { StatisticsCover(recordInfoUseCase.getRecordInfo(recordId).title, true, icon) }
            .getOrDefault(StatisticsCover("", false, icon))
    }

    fun getCoverDrawable(type: ResourceType): StatisticsCover? = covers[type]

    /** Sets the card's figures for the kind (all kinds when null) and returns the message shared with it. */
    fun getSharedMessage(percentage: Int, statisticsOption: ResourceType?): String {
        val items = used.filter { statisticsOption == null || it.type == statisticsOption }
        return if (percentage == 0) {
            val last = items.firstOrNull()
            percentageOrTitles = last?.progress ?: 0
            totalTime = last?.totalTime ?: 0
            context.getString(R.string.STATS_SHARE_LAST_USE_MESSAGE, percentageOrTitles)
        } else {
            percentageOrTitles = items.size
            totalTime = items.sumOf { it.totalTime }
            context.getString(R.string.STATS_SHARE_TOTAL_MESSAGE, percentageOrTitles, totalTime.formatTime())
        }
    }
}
