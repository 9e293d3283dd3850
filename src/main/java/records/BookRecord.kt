package records

import ch.IconFormat

/** A record as the rating question and the free download take it: its id, title and format. */
class BookRecord(var id: String = "") {
    var title: String = ""
    var format: IconFormat? = null
}
