/*
 * info builds a RecordInfo with an empty description and no issue date.
 */
package record

data class Record(val id: String, val title: String, val author: String,
                  val formats: List<String>, val cover: String) {
    val info: RecordInfo get() = RecordInfo(id, title, author, "", formats, null)
}
