package app.history.model

import model.HistoryLoan
import velvitro.reader.utils.widgets.ButtonView.State

/**
 * A row of the borrowing history. itemId is the record id with the "_" suffix when it has
 * one; bookInfo is the record's copies now, null when the catalogue no longer holds it; buttonType
 * is what the row's button offers, null for no button.
 */
data class HistoryItem(
    val recordId: String,
    val itemId: String,
    val branchId: String,
    val title: String,
    val format: String,
    val checkoutDate: String,
    val returnDate: String,
    val bookInfo: HistoryLoan?,
    val buttonType: State? = null
)
