package us

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookshelfItemBaseBinding
import bookshelf.BookshelfItem
import com.velvitro.bibliotheek.R
import ms.DownloadState
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel

/**
 * The bookshelf's rows, one per loan, each bound to its own [BookshelfItemViewModel]. A tap on a
 * row opens its loan; its renew, download, downloading-progress and options views call the other
 * listeners. Rows are found by loan id, or by record id for the download states.
 */
class BookshelfAdapter : RecyclerView.Adapter<BookshelfAdapter.ViewHolder>() {

    private val rows = mutableListOf<BookshelfItem>()

    val items: List<BookshelfItem> get() = rows

    var onMenuClick: ((BookshelfItem) -> Unit)? = null
    var onRenewClick: ((BookshelfItem) -> Unit)? = null
    var onDownloadClick: ((BookshelfItem) -> Unit)? = null
    var onOpenClick: ((BookshelfItem) -> Unit)? = null
    var onCancelClick: ((BookshelfItem) -> Unit)? = null

    class ViewHolder(val binding: BookshelfItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewModel = BookshelfItemViewModel()
        var owner: LifecycleOwner? = null
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<BookshelfItemBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.item_bookshelf, parent, false
        )
        return ViewHolder(binding).apply {
            owner = ViewTreeLifecycleOwner.get(parent)
            click(binding.root) { onOpenClick }
            click(binding.buttonRenew) { onRenewClick }
            click(binding.iconDownload) { onDownloadClick }
            click(binding.circleDownloadProgress) { onCancelClick }
            click(binding.gridOptions) { onMenuClick }
        }
    }

    private fun ViewHolder.click(view: View, listener: () -> ((BookshelfItem) -> Unit)?) =
        view.setOnClickListener { rows.getOrNull(bindingAdapterPosition)?.let { listener()?.invoke(it) } }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rows[position]
        holder.viewModel.currentProgress = item.progress
        holder.viewModel.bind(item)
        holder.binding.viewModel = holder.viewModel
        // the row follows its screen's lifecycle once bound: an earlier start would bind an empty row
        holder.binding.lifecycleOwner = holder.owner
        holder.binding.executePendingBindings()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val progress = payloads.lastOrNull() as? Int
        if (progress == null) onBindViewHolder(holder, position) else holder.viewModel.updateProgress(progress)
    }

    fun isEmpty() = rows.isEmpty()

    fun setItems(items: List<BookshelfItem>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    /** Redraws the row of the item's loan, showing this item. */
    fun refreshItem(item: BookshelfItem) = replaceItem(item, item)

    /** Puts the item in the row of its loan. */
    fun updateItem(item: BookshelfItem) = replaceItem(item, item)

    fun replaceItem(old: BookshelfItem, new: BookshelfItem) {
        val index = rows.indexOfFirst { it.loanId == old.loanId }
        if (index < 0) return
        rows[index] = new
        notifyItemChanged(index)
    }

    fun removeItem(item: BookshelfItem) {
        val index = rows.indexOfFirst { it.loanId == item.loanId }
        if (index < 0) return
        rows.removeAt(index)
        notifyItemRemoved(index)
    }

    fun updateState(recordId: String, state: DownloadState) {
        rows.forEachIndexed { index, item ->
            if (item.recordId == recordId) {
                item.downloadState = state
                item.size = (state as? DownloadState.Downloaded)?.size ?: 0
                if (state !is DownloadState.InProgress) item.progress = 0
                notifyItemChanged(index)
            }
        }
    }

    fun updateProgress(recordId: String, progress: Int) {
        rows.forEachIndexed { index, item ->
            if (item.recordId == recordId) {
                val started = item.downloadState !is DownloadState.InProgress
                item.downloadState = DownloadState.InProgress(recordId, progress)
                item.progress = progress
                // the first progress redraws the row as downloading, the next ones only its progress
                if (started) notifyItemChanged(index) else notifyItemChanged(index, progress)
            }
        }
    }
}
