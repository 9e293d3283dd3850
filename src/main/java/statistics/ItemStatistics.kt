package statistics

/** A patron's use of one record: total time in seconds, sessions and progress in percent. */
data class ItemStatistics(val type: ResourceType, val totalTime: Long, val sessions: Int, val progress: Int)
