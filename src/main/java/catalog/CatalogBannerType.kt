package catalog

/** What a banner of the catalog opens: a web page, a record, a list or a search result. */
enum class CatalogBannerType { EXTERNAL, INFO, LIST, RESULT }
