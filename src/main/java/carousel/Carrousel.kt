package carousel

import record.Record

/** A catalogue carousel (or banner row) and its records. */
data class Carrousel(val id: String, val title: String, val layout: String, val records: List<Record>)
