package br

import banners.BannerData
import carousel.Carrousel
import catalog.CatalogBannerType
import challenge.ChallengeRecord
import ct.Challenge
import domain.BannerUi
import ch.IconFormat
import gu.RssChild
import records.RecordItem
import model.CatalogDetail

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

    private fun toChallenge(challenge: ChallengeRecord) =
        Challenge(challenge.id, challenge.name, challenge.type, challenge.target, challenge.progress, challenge.endDate)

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
}
