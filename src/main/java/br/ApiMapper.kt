package br

import bookshelf.BookshelfItem
import ch.IconFormat
import domain.RenewResult
import ms.DownloadState
import record.Record
import records.BookRecord
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** Maps the app's domain entities to what its screens show. */
object ApiMapper {

    private const val DAY = 86_400L

    /** The shelf row of a loan; automaticDownload flags it for the automatic download. */
    fun toBookshelfItem(loan: RenewResult, automaticDownload: Boolean = false): BookshelfItem {
        val format = IconFormat(loan.format)
        val position = loan.lastUse?.position.orEmpty()
        return BookshelfItem(
            loanId = loan.loanId,
            recordId = loan.recordId,
            title = loan.record?.title.orEmpty(),
            cover = loan.record?.cover.orEmpty(),
            authorName = loan.record?.author.orEmpty(),
            format = format,
            loanStartTime = epochSeconds(loan.startDate),
            // a loan lasts to the end of its last day
            expireTime = epochSeconds(loan.endDate).let { if (it > 0) it + DAY else 0 },
            lastUseTime = epochSeconds(loan.lastUse?.date),
            currentPage = loan.lastUse?.progress ?: 0,
            currentChapter = Regex("(?:chapter|track)=(\\d+)").find(position)?.groupValues?.get(1)?.toInt() ?: 0,
            totalChapters = loan.totalChapters,
            size = loan.filePath?.let { File(it).length() } ?: 0,
            downloadState = if (loan.filePath != null) DownloadState.Downloaded(loan.recordId) else DownloadState.Available,
            isAutomaticallyDownload = automaticDownload && format.isDownloadable
        )
    }

    private fun epochSeconds(date: String?): Long =
        date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)!!.time / 1000 }.getOrNull() } ?: 0
}

/** The record as the server's entities hold it. */
fun BookRecord.toRecordDto() = Record(id, title, "", format?.description?.split(" ").orEmpty(), "")

/** A record kept on the shelf without a loan. */
fun Record.toFreeRecord() = RenewResult("", id, this, formats.firstOrNull().orEmpty(), "", "")
