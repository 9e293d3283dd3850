/*
 * Keeps its items only in ArrayAdapter's own storage, so reading and replacing them goes through
 * count, getItem, clear and addAll; setItems replaces the whole set rather than appending.
 */
package presentation

import android.content.Context
import android.widget.ArrayAdapter
import response.LoginResponse

/** The chosen library's login options, shown by name. */
class LoginOptionsAdapter(context: Context) :
    ArrayAdapter<LoginResponse.LibraryItem>(context, android.R.layout.simple_spinner_dropdown_item) {

    fun getItems(): List<LoginResponse.LibraryItem> = (0 until count).map { getItem(it)!! }

    fun setItems(items: List<LoginResponse.LibraryItem>) {
        clear()
        addAll(items)
    }
}
