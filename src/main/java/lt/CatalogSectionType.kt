package lt

/** What the "see all" of a catalog carousel opens: a list (by its numeric id) or a resource URL. */
enum class CatalogSectionType { LISTS, RESOURCE }

/** The target of a carousel's "see all": a list id or a resource URL. */
data class CatalogSection(val id: String, val type: CatalogSectionType)
