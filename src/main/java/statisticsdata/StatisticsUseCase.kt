package statisticsdata

import ch.IconFormat
import datasource.DataSource
import statistics.ItemStatistics

/**
 * The patron's statistics for each record they have on loan or in their history (loans first),
 * by record id; records of no kind that statistics are kept for, or never opened, are left out.
 */
class StatisticsUseCase(private val dataSource: DataSource) {

    suspend fun getStatistics(patronId: String): List<Pair<String, ItemStatistics>> {
        val used = dataSource.getLoansRecords(patronId).map { it.recordId to it.formatName } +
            dataSource.getUserHistoryList(0, HISTORY_SIZE).map { it.recordId to it.format }
        return used.distinctBy { it.first }.mapNotNull { (recordId, format) ->
            statisticsOf(recordId, format)?.takeIf { it.sessions > 0 }?.let { recordId to it }
        }
    }

    private suspend fun statisticsOf(recordId: String, format: String): ItemStatistics? {
        val kind = IconFormat(format)
        return when {
            kind.isAudio -> dataSource.getAudioStatistics(recordId)
            kind.isVideo -> dataSource.getVideoStatistics(recordId)
            kind.isEbook -> dataSource.getEbookStatistics(recordId)
            format.equals("SCORM", ignoreCase = true) -> dataSource.getScormStatistics(recordId)
            else -> null
        }
    }

    private companion object {
        const val HISTORY_SIZE = 100
    }
}
