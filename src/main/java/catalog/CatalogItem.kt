package catalog

import lt.CatalogSection
import record.Record

/**
 * One carousel of the catalog screen: its records (listSelectionRecords for a
 * GENERIC_BY_LIST_SELECTION carousel) and the section its "see all" opens.
 */
data class CatalogItem(
    val id: String,
    val title: String,
    val type: String,
    val records: List<Record>,
    val listSelectionRecords: List<Record>,
    val section: CatalogSection
)
