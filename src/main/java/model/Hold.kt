package model

/** A hold on a record; key is the hold's id and status e.g. "WAITING". */
data class Hold(val key: String, val recordId: String, val status: String, val position: Int)
