package br

import app.history.model.HistoryItem
import banners.BannerData
import bookclub.BookClubCarousel
import carousel.Carrousel
import catalog.CatalogBannerType
import carousels.CarouselSection
import bookshelf.BookshelfItem
import ch.IconFormat
import challenge.ChallengeRecord
import com.velvitro.bibliotheek.R
import configuration.RecordSettings
import challengemapper.asUiEntity
import ct.Challenge
import db.HoldEntity
import domain.BannerUi
import domain.RenewResult
import gu.RssChild
import model.CatalogDetail
import model.History
import model.Hold
import records.RecordItem
import ms.DownloadState
import record.Record
import records.BookRecord
import kotlinx.coroutines.flow.asFlow
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** Maps the app's entities to what its screens show. */
object ApiMapper {

    private const val DAY = 86_400L

    /** One page per banner, then one per active challenge. */
    @JvmStatic
    fun toBannerData(detail: CatalogDetail) =
        BannerData(detail.delay, detail.items.map { toBannerUi(it) } + detail.challenges.map { toChallenge(it) })

    /** A banner shows its first record's cover; its target is the URL of an EXTERNAL banner, else an id. */
    private fun toBannerUi(banner: Carrousel): BannerUi {
        val type = CatalogBannerType.valueOf(banner.type!!)
        val external = type == CatalogBannerType.EXTERNAL
        return BannerUi(banner.records.firstOrNull()?.cover ?: "", banner.title, type,
            banner.target.takeIf { external }, banner.target.takeIf { !external })
    }

    private fun toChallenge(challenge: ChallengeRecord): Challenge = challenge.asUiEntity()

    /** A periodical's record with its issues, as the record screen's issue carousel shows it. */
    @JvmStatic
    fun createRssRecord(id: String, title: String, parentId: String?, author: String, children: List<RssChild>?,
                        position: Int, cover: String, format: IconFormat, publicationDate: String, subtitle: String,
                        childCount: Int?, type: String, description: String, language: String) =
        RecordItem(id, title, cover, format, title, author, childCount, publicationDate, subtitle, type, description,
            language, children.orEmpty())

    /** One issue of the periodical [parentId] as a record of the carousel. */
    @JvmStatic
    fun toRecordItem(child: RssChild, parentId: String) =
        RecordItem(child.id, child.title, child.cover, IconFormat(""), child.title, publicationDate = child.date)

    /** An issue to open: the issue's own id and title with its periodical's author and format. */
    @JvmStatic
    fun toRssRecord(item: RecordItem, rssRecord: RecordItem?, isFree: Boolean) =
        item.copy(author = rssRecord?.author.orEmpty(), format = rssRecord?.format ?: item.format,
            type = if (isFree) "free" else rssRecord?.type.orEmpty())

    fun toHold(hold: HoldEntity) = Hold(hold.key, hold.recordId, hold.status, hold.position)

    /** A history row; its item is the record id with the "_" suffix when it has one. */
    fun toHistoryItem(history: History) = HistoryItem(
        recordId = history.recordId,
        itemId = history.recordId + if (history.suffix.isNullOrEmpty()) "" else "_" + history.suffix,
        branchId = "",
        title = history.title,
        format = history.format,
        checkoutDate = history.checkoutDate,
        returnDate = history.returnDate,
        bookInfo = history.loan
    )

    /**
     * The book clubs as one row of records. A club's item id is its link, which
     * GetBookClubUrlUseCase turns into the club's page; clubs show the library's default cover.
     */
    @JvmStatic
    fun toCarouselSection(carousel: BookClubCarousel, recordSettings: RecordSettings?) =
        CarouselSection(R.string.BOOK_CLUB_TITLE, carousel.clubs.map {
            RecordItem(it.url, it.name, recordSettings?.defaultCover ?: "", IconFormat(""))
        })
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
            // a loan lasts to the last second of its last day, the date the row shows
            expireTime = epochSeconds(loan.endDate).let { if (it > 0) it + DAY - 1 else 0 },
            lastUseTime = epochSeconds(loan.lastUse?.date),
            currentPage = loan.lastUse?.progress ?: 0,
            currentChapter = Regex("(?:chapter|track)=(\\d+)").find(position)?.groupValues?.get(1)?.toInt() ?: 0,
            totalChapters = loan.totalChapters,
            size = loan.filePath?.let { File(it).length() } ?: 0,
            downloadState = if (loan.filePath != null) DownloadState.Downloaded(loan.recordId) else DownloadState.Available,
            isAutomaticallyDownload = automaticDownload && format.isDownloadable,
            fileSize = loan.fileSize
        )
    }

    /** The records a returned loan asks the patron to review: its own. */
    fun toReviewRecords(loan: RenewResult) = listOfNotNull(loan.recordInfo).asFlow()

    private fun epochSeconds(date: String?): Long =
        date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)!!.time / 1000 }.getOrNull() } ?: 0
}

/** The record as the server's entities hold it. */
fun BookRecord.toRecordDto() = Record(id, title, "", format?.description?.split(" ").orEmpty(), "")

/** A record kept on the shelf without a loan. */
fun Record.toFreeRecord() = RenewResult("", id, this, formats.firstOrNull().orEmpty(), "", "")
