package model

/** A hold on a record; key is the item held (the record id, with the issue after "_") and status e.g. "WAITING". */
data class Hold(val key: String, val recordId: String, val status: String, val position: Int)
