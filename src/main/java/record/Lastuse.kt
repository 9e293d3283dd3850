package record

/** Where a patron last stopped in a record. */
data class Lastuse(val recordId: String, val position: String, val progress: Int, val date: String)
