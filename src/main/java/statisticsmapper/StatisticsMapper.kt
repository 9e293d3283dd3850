/*
 * Converts a StatisticsResponse into ItemStatistics, copying its time, sessions and progress; the
 * kind defaults to EBOOK.
 */
package statisticsmapper

import response.StatisticsResponse
import statistics.ItemStatistics
import statistics.ResourceType

fun StatisticsResponse.toItemStatistic(type: ResourceType = ResourceType.EBOOK) =
    ItemStatistics(type, totalTime, sessions, progress)
