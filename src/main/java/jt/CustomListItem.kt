package jt

/** One of the patron's lists in the lists dialog: its name ([b]), whether it is checked ([d]) and its id. */
data class CustomListItem(private val name: String, private val checked: Boolean, val id: Int) {

    fun b() = name

    fun d() = checked
}
