package catalog

import com.velvitro.bibliotheek.R

/**
 * The kind of a catalog carousel. The GENERIC kinds show the carousel's own title, the others the
 * fixed title titleRes.
 */
enum class CatalogItemType(val titleRes: Int) {
    GENERIC(R.string.CATALOG_TITLE),
    GENERIC_BY_SELECTION(R.string.CATALOG_TITLE),
    GENERIC_BY_LIST_SELECTION(R.string.CATALOG_TITLE),
    NEWS(R.string.CATALOG_NEWS);

    companion object {
        /** An unknown kind counts as GENERIC. */
        fun fromValue(value: String): CatalogItemType = values().firstOrNull { it.name == value } ?: GENERIC
    }
}
