/*
 * A record's total time, session count and progress.
 */
package response

data class StatisticsResponse(val recordId: String, val totalTime: Long, val sessions: Int, val progress: Int)
