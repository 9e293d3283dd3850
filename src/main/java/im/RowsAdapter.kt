/*
 * Renders each item as one text row in the platform's simple_list_item_1 layout, with the row text
 * produced by the lambda given at construction. setItems replaces the items with a copy of the
 * list it receives. Clicks are wired per row while binding, so each row reports the item it
 * currently shows.
 */
package im

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of rows of text, one per item; a tap on a row hands its item to [onClick]. */
class RowsAdapter<T>(private val text: (T) -> CharSequence, private val onClick: ((T) -> Unit)? = null) :
    RecyclerView.Adapter<RowsAdapter.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    var items: List<T> = emptyList()
        private set

    fun setItems(items: List<T>) {
        // toList copies the list, so later changes to the caller's list do not reach the rows.
        this.items = items.toList()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = text(item)
        // Without onClick the listener is set to null and taps do nothing; otherwise each row
        // passes its own item.
        holder.view.setOnClickListener(onClick?.let { { _: android.view.View -> it(item) } })
    }
}
