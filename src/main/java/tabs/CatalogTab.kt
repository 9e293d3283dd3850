package tabs

/** The section of the main screen a screen is opened from. */
enum class CatalogTab { CATALOG, LISTS, RECORD_SCREEN, USER_HISTORY_SCREEN, USER_SCREENS }
