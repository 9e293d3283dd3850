package br

import app.history.model.HistoryItem
import banners.BannerData
import bookclub.BookClubCarousel
import carousel.Carrousel
import catalog.CatalogBannerType
import carousels.CarouselSection
import ch.IconFormat
import challenge.ChallengeRecord
import com.velvitro.bibliotheek.R
import configuration.RecordSettings
import challengemapper.asUiEntity
import ct.Challenge
import db.HoldEntity
import domain.BannerUi
import model.CatalogDetail
import model.History
import model.Hold
import records.RecordItem

/** Maps the app's entities to what its screens show. */
object ApiMapper {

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
}
