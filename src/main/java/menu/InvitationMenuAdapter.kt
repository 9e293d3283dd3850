/*
 * Shows AccountMenuItem rows, each a text view from item_account_menu filled from the item's title
 * string resource. setItems replaces the list and redraws all rows. Each holder is an inner class
 * and registers one click listener when it is created. That listener reads the adapter's shared
 * items list and its current listener at tap time.
 */
package menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R

/** The account screen's menu rows; a tapped row is handed to the click listener. */
class InvitationMenuAdapter : RecyclerView.Adapter<InvitationMenuAdapter.MenuViewHolder>() {

    private val items = mutableListOf<AccountMenuItem>()
    private var onItemClick: ((AccountMenuItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (AccountMenuItem) -> Unit) {
        onItemClick = listener
    }

    fun setItems(list: List<AccountMenuItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_account_menu, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.title.setText(items[position].title)
    }

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.account_menu_title)

        init {
            // Looks up the item by the holder's position at tap time, so a row that setItems
            // changed reports its current item.
            view.setOnClickListener { onItemClick?.invoke(items[adapterPosition]) }
        }
    }
}
