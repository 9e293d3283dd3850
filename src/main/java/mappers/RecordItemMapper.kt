package mappers

import ch.IconFormat
import record.Record
import records.RecordItem

/** A record as the record lists show it. */
fun Record.toRecordItem() = RecordItem(id, title, cover, IconFormat(formats.joinToString(" ")))

/** A record of a list selection, shown with its author. */
fun Record.toListRecordItem() = RecordItem(id, title, cover, IconFormat(formats.joinToString(" ")), author)
