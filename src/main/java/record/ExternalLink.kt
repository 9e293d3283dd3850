package record

/** A patron's visit to a record's page outside the app, from its start to its end (epoch millis). */
data class ExternalLink(val patronId: String, val recordId: String, val startTime: Long, val endTime: Long)
