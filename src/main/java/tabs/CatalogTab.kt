package tabs

/**
 * The app's sections that a screen is opened from: value is the section's number, text the name
 * sent to the server as the source of a loan or hold.
 */
enum class CatalogTab(private val value: Int, private val text: String) {
    CATALOG(0, "catalog"),
    LISTS(1, "lists"),
    USER_SCREENS(2, "user_screens"),
    USER_HISTORY_SCREEN(3, "user_history_screen"),
    RECORD_SCREEN(4, "record_screen");

    fun getValue(): Int = value

    fun getText(): String = text
}
