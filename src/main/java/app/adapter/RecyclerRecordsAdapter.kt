/*
 * Shows BuList items, one row each with its name and description from item_followed_list, and
 * passes the tapped list to the onClick given at construction. setItems replaces the whole list
 * and redraws every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import userlist.BuList

/** A patron's lists, own or followed, one row each with its name and description; a tap opens it. */
class RecyclerRecordsAdapter(private val onClick: (BuList) -> Unit) :
    RecyclerView.Adapter<RecyclerRecordsAdapter.ViewHolder>() {

    private var items: List<BuList> = emptyList()

    fun setItems(items: List<BuList>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_followed_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = items[position]
        holder.name.text = list.name
        holder.description.text = list.description
        // The listener is set again on every bind, so a recycled row reports the list now at its
        // position, not the one it showed before.
        holder.itemView.setOnClickListener { onClick(list) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, not on every bind.
         */
        val name: TextView = view.findViewById(R.id.listName)
        val description: TextView = view.findViewById(R.id.listDescription)
    }
}
