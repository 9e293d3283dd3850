package statistics

/** A kind of resource the patron has used: how many titles, and their total time in seconds. */
data class AvailableResource(val resourceType: ResourceType, val titles: Int, val totalTime: Long)
