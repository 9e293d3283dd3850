/*
 * Shows followed authors through data binding. setItems replaces the whole list and redraws every
 * row, and each bind builds a fresh row view model from the author and its position, then wires a
 * tap to the onClick callback given at construction.
 */
package app.followedusers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFollowedAuthorBinding
import authors.FollowedAuthor
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel

/** The row of followed authors, each styled by its position; a tap passes the author on. */
class FollowedAuthorsAdapter(private val onClick: (FollowedAuthor) -> Unit) :
    RecyclerView.Adapter<FollowedAuthorsAdapter.ViewHolder>() {

    private var items: List<FollowedAuthor> = emptyList()

    fun setItems(items: List<FollowedAuthor>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems(): List<FollowedAuthor> = items

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemFollowedAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val author = items[position]
        val viewModel = ItemFollowedAuthorViewModel()
        viewModel.bind(author, position)
        // executePendingBindings applies the view model at once, so a recycled row does not show
        // the previous author for a frame.
        holder.binding.setViewModel(viewModel)
        holder.binding.executePendingBindings()
        // The listener captures this author, so a tap reports the row's item as of its last bind.
        holder.binding.root.setOnClickListener { onClick(author) }
    }

    class ViewHolder(val binding: ItemFollowedAuthorBinding) : RecyclerView.ViewHolder(binding.root)
}
