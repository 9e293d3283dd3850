/*
 * Lists SheetOption rows in a RecyclerView and reports the option of a tapped row. setItems
 * replaces the whole list and redraws every row. Each row is inflated with data binding and gets
 * one click listener when it is created. On bind, the row's option goes to the holder's own view
 * model. The listener from setOnOptionClick is read at tap time, so setting it after rows exist
 * still works.
 */
package it

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCustomBottomSheetDialogBinding
import com.velvitro.bibliotheek.R
import jt.SheetOption
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel

/** The rows of an options menu, one per option; a tap on a row reports its option. */
class CustomSheetAdapter : RecyclerView.Adapter<CustomSheetAdapter.ViewHolder>() {

    private val options = mutableListOf<SheetOption>()
    private var onOptionClick: ((SheetOption) -> Unit)? = null

    class ViewHolder(val binding: ItemCustomBottomSheetDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewModel = ItemCustomBottomSheetDialogViewModel()
    }

    fun setOnOptionClick(listener: (SheetOption) -> Unit) {
        onOptionClick = listener
    }

    fun setItems(items: List<SheetOption>) {
        options.clear()
        options.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCustomBottomSheetDialogBinding>(
            LayoutInflater.from(parent.context), R.layout.item_custom_bottom_sheet_dialog, parent, false
        )
        return ViewHolder(binding).apply {
            // getOrNull turns a position of -1 (holder not bound) or one past the end into no
            // callback.
            binding.root.setOnClickListener { options.getOrNull(bindingAdapterPosition)?.let { onOptionClick?.invoke(it) } }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.viewModel.bind(options[position])
        holder.binding.viewModel = holder.viewModel
        holder.binding.executePendingBindings()
    }
}
