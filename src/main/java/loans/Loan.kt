package loans

import record.Record

/** A patron's loan of a record; name and identifier are the title and id under the reader's names. */
data class Loan(
    val id: String,
    val recordId: String,
    val title: String,
    val formatName: String,
    val startDate: String,
    val endDate: String,
    val record: Record?,
    val description: String = "",
    val isDownloaded: Boolean = false,
    /** The bytes of the loan's file on the server. */
    val fileSize: Long = 0
) {
    val name: String get() = title
    val identifier: String get() = id
    val resource: Record? get() = record
    val format: LoanFormat get() = LoanFormat(formatName)
}
