package jt

/** One of the patron's lists in the lists dialog: its name ([b]) and whether it is checked ([d]). */
data class CustomListItem(private val name: String, private val checked: Boolean) {

    fun b() = name

    fun d() = checked
}
