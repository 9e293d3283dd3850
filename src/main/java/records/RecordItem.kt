package records

import ch.IconFormat

/**
 * A record as the record lists show it: its title, cover URL (empty for none), format and the
 * name shown for it.
 */
data class RecordItem(
    val id: String,
    val title: String,
    val cover: String,
    val format: IconFormat,
    val name: String = title
)
