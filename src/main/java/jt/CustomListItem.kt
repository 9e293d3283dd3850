package jt

/** One of the patron's lists in the lists dialog: its name, whether it is checked and its id. */
data class CustomListItem(val name: String, val checked: Boolean, val id: Int)
