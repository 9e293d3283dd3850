/*
 * Lists book club sections, one row per CarouselSection. Each row is drawn through a fresh
 * ItemBookClubViewModel bound to its section, and a club tapped in a row's records view is passed
 * on to the listener given to setOnItemClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBookClubBindingBase
import carousels.CarouselSection
import records.RecordItem
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel

/** The book club sections, each a titled row of clubs; a tapped club goes to the item click listener. */
class BookClubAdapter : RecyclerView.Adapter<BookClubAdapter.ViewHolder>() {

    private var items: List<CarouselSection> = emptyList()
    private var onItemClick: ((RecordItem) -> Unit)? = null

    fun setItems(items: List<CarouselSection>) {
        this.items = items
        // The whole list is redrawn, since no finer change is computed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecordItem) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBookClubBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewModel = ItemBookClubViewModel()
        viewModel.bind(items[position])
        holder.binding.setViewModel(viewModel)
        // Bindings run now, not on the next frame, so a recycled row never shows the previous
        // section's values.
        holder.binding.executePendingBindings()
        // The lambda reads onItemClick at tap time, so a listener set after binding still receives
        // the click.
        holder.binding.recordsView.onItemClickResource = { record -> onItemClick?.invoke(record) }
    }

    class ViewHolder(val binding: ItemBookClubBindingBase) : RecyclerView.ViewHolder(binding.root)
}
