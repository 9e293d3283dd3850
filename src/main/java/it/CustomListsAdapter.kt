/*
 * Backs the lists dialog's RecyclerView with its own copy of CustomListItem rows, each shown
 * through an ItemCustomBottomListsDialogViewModel via data binding. setItems replaces the whole
 * list and redraws every row, while check and uncheck swap one row for a copy with the new checked
 * flag and redraw only that row. Taps on a row are reported to the listener set with
 * setOnItemClick.
 */
package it

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCustomBottomListsDialogBinding
import com.velvitro.bibliotheek.R
import jt.CustomListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel

/** The rows of the lists dialog, one per list; a tap on a row reports its list. */
class CustomListsAdapter : RecyclerView.Adapter<CustomListsAdapter.ViewHolder>() {

    private val items = mutableListOf<CustomListItem>()
    private var onItemClick: ((CustomListItem) -> Unit)? = null

    class ViewHolder(val binding: ItemCustomBottomListsDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has one view model, which onBindViewHolder binds again to the row's item
         * every time the holder is reused.
         */
        val viewModel = ItemCustomBottomListsDialogViewModel()
    }

    /** Sets the listener of a tap on a row. */
    fun setOnItemClick(listener: (CustomListItem) -> Unit) {
        onItemClick = listener
    }

    /** Shows [list]. */
    fun setItems(list: ArrayList<CustomListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Marks [item] checked. */
    fun check(item: CustomListItem) = replace(item, true)

    /** Marks [item] unchecked. */
    fun uncheck(item: CustomListItem) = replace(item, false)

    private fun replace(item: CustomListItem, checked: Boolean) {
        // indexOf finds the row by equality; an item that is not found (-1) changes nothing.
        val position = items.indexOf(item)
        if (position < 0) return
        items[position] = item.copy(checked = checked)
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCustomBottomListsDialogBinding>(
            LayoutInflater.from(parent.context), R.layout.item_custom_bottom_lists_dialog, parent, false
        )
        return ViewHolder(binding).apply {
            // The position is read at tap time, and getOrNull skips a tap on a holder with no
            // valid position (NO_POSITION is -1).
            binding.root.setOnClickListener { items.getOrNull(bindingAdapterPosition)?.let { onItemClick?.invoke(it) } }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.viewModel.bind(items[position])
        holder.binding.viewModel = holder.viewModel
        // Bindings run at once rather than on the next frame, so a reused row does not briefly
        // show the previous item's values.
        holder.binding.executePendingBindings()
    }
}
