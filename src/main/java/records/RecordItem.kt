package records

import ch.IconFormat
import gu.RssChild

/**
 * A record as the record lists show it: its title, cover URL (empty for none), format and the
 * name shown for it. A periodical's record also carries its issues ([children]) and their count.
 */
data class RecordItem(
    val id: String,
    val title: String,
    val cover: String,
    val format: IconFormat,
    val name: String = title,
    val author: String = "",
    var childCount: Int? = null,
    val publicationDate: String = "",
    val subtitle: String = "",
    val type: String = "",
    val description: String = "",
    val language: String = "",
    val children: List<RssChild> = emptyList()
)
