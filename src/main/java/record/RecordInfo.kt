package record

/** A record's details; issueDate names the issue asked for, if any. */
data class RecordInfo(val id: String, val title: String, val author: String, val description: String,
                      val formats: List<String>, val issueDate: String?)
