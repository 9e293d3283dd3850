package domain

import bookshelf.BookshelfItem
import br.ApiMapper
import loans.Loan
import record.Lastuse
import record.Record
import record.RecordInfo

/**
 * A patron's loan as the bookshelf lists, opens, renews and returns it: the server's loan with its
 * record, where the patron last stopped, its number of chapters (audio tracks), and the book's
 * file on the device or its address on the server, and that file's size on the server. A record
 * kept without a loan has no loanId.
 */
data class RenewResult(
    val loanId: String,
    val recordId: String,
    val record: Record?,
    val format: String,
    val startDate: String,
    val endDate: String,
    val lastUse: Lastuse? = null,
    val totalChapters: Int = 0,
    val filePath: String? = null,
    val streamUrl: String? = null,
    val fileSize: Long = 0
) {
    val recordInfo: RecordInfo? get() = record?.info

    /** The shelf row of this loan. */
    val bookshelfItem: BookshelfItem get() = ApiMapper.toBookshelfItem(this)

    /** This loan as the reader and the older loan list know it. */
    val loan: Loan get() = Loan(loanId, recordId, record?.title.orEmpty(), format, startDate, endDate, record,
        isDownloaded = filePath != null, fileSize = fileSize)
}
