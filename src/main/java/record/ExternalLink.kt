package record

/** A link to a record's content outside the app, reported to the library. */
data class ExternalLink(val patronId: String, val recordId: String, val url: String)
