/*
 * One history entry: a record's id, title and format with its checkout and return dates, plus an
 * optional type, suffix, category and loan.
 */
package response

import model.HistoryCategory
import model.HistoryLoan

data class HistoryItemResponse(val recordId: String, val title: String, val format: String,
                               val checkoutDate: String, val returnDate: String, val type: String?,
                               val suffix: String?, val category: HistoryCategory?, val loan: HistoryLoan?)
