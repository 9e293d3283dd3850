package carousel

import record.Record

/**
 * A catalogue carousel (or banner row) and its records. type is the carousel's kind (a catalog
 * item type, or a banner type for banner rows), section how its "see all" opens, target what that
 * or the banner opens (a list id, a URL, a record id or a search), delay the banner auto-scroll in ms.
 */
data class Carrousel(val id: String, val title: String, val layout: String, val records: List<Record>,
                     val type: String? = null, val section: String? = null, val target: String? = null,
                     val delay: Int = 0)
