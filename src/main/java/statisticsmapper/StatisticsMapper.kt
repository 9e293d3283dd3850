package statisticsmapper

import response.StatisticsResponse
import statistics.ItemStatistics
import statistics.StatisticsTypes

fun StatisticsResponse.toItemStatistic(type: StatisticsTypes = StatisticsTypes.EBOOK) =
    ItemStatistics(type, totalTime, sessions, progress)
