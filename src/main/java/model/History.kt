package model

/**
 * A past loan of the patron. type is the kind of loan ("VISUALIZATION", "PRESTAMO_REMOTO" for
 * loans read outside the app), suffix the issue of a dated record, category the record's category
 * and loan the record's copies now (null when the catalogue no longer holds it).
 */
data class History(val recordId: String, val title: String, val format: String,
                   val checkoutDate: String, val returnDate: String, val type: String? = null,
                   val suffix: String? = null, val category: HistoryCategory? = null,
                   val loan: HistoryLoan? = null) {
    val hasCategory: Boolean get() = category != null
}

data class HistoryCategory(val label: String?)

/**
 * A record's copies: copies in all, reservedCopies of them on loan, waitingList the holds waiting
 * for one and queueSize the copies free to borrow now.
 */
data class HistoryLoan(val copies: Int, val reservedCopies: Int, val waitingList: List<String>, val queueSize: Int)
