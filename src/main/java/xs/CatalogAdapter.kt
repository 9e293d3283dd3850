package xs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CatalogCarouselItemLayoutBinding
import catalog.CatalogItem
import com.velvitro.bibliotheek.R
import lt.CatalogSection
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel

/**
 * The carousels of the catalog screen. A tapped record goes to the item click listener as its
 * carousel narrowed to that record; "see all" goes to the carousel click listener as its section.
 */
class CatalogAdapter : RecyclerView.Adapter<CatalogAdapter.ViewHolder>() {

    private var items: List<CatalogItem> = emptyList()
    private var loaded = false
    private var onItemClick: ((CatalogItem) -> Unit)? = null
    private var onCarrouselClick: ((CatalogSection) -> Unit)? = null

    fun setItems(items: List<CatalogItem>) {
        this.items = items
        loaded = true
        notifyDataSetChanged()
    }

    fun getItems(): List<CatalogItem> = items

    /** The carousels come in one response: until it has filled the adapter, that page remains to load. */
    fun hasMore() = !loaded

    fun setOnItemClickListener(listener: (CatalogItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnCarrouselClickListener(listener: (CatalogSection) -> Unit) {
        onCarrouselClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CatalogCarouselItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val viewModel = CatalogItemViewModel()
        viewModel.bind(binding.root, item,
            binding.root.context.getString(R.string.CATALOG_SEE_ALL_DESCRIPTION, item.title))
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        binding.catalogItemRecords.onItemClickResource = { record ->
            onItemClick?.invoke(item.copy(records = (item.records + item.listSelectionRecords).filter { it.id == record.id },
                listSelectionRecords = emptyList()))
        }
        binding.catalogItemNavigate.setOnClickListener { onCarrouselClick?.invoke(item.section) }
    }

    class ViewHolder(val binding: CatalogCarouselItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
