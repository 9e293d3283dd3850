/*
 * Shows RecordItem entries in a horizontal row through its own private adapter, which inflates
 * item_record_adapter for each record and fills in its title and, through GlideHelper, its cover.
 * Callers push data with setRecordItems and switch tap behaviour with setIsTypeSelectable. Each of
 * those replaces a field the adapter reads at bind time, then redraws the whole list. A tap either
 * toggles the row's selected state or hands the record to onItemClickResource.
 */
package velvitro.reader_kotlin.ui.commons.recordlistview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import records.RecordItem
import velvitro.reader.utils.glide.GlideHelper

/**
 * A horizontal list of records, each with its cover and title. A tap opens the record through
 * onItemClickResource, or, in selectable mode, selects or unselects it.
 */
class RecyclerRecordsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Null by default, so outside selectable mode a tap does nothing until a caller sets it.
     */
    var onItemClickResource: ((RecordItem) -> Unit)? = null
    private var items: List<RecordItem> = emptyList()
    /**
     * Read inside the click listener when the tap happens, not when the row is bound, so a mode
     * change applies even before the rows are rebound.
     */
    private var selectable = false

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = RecordsAdapter()
    }

    fun setRecordItems(records: List<RecordItem>) {
        items = records
        adapter?.notifyDataSetChanged()
    }

    fun setIsTypeSelectable(isSelectable: Boolean) {
        selectable = isSelectable
        adapter?.notifyDataSetChanged()
    }

    private class RecordHolder(view: View) : ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.image_cover)
        val title: TextView = view.findViewById(R.id.text_title)
    }

    private inner class RecordsAdapter : Adapter<RecordHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecordHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_record_adapter, parent, false)
        )

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.cover.contentDescription = item.title
            GlideHelper.getInstance().loadCenterCrop(item.cover, holder.cover)
            // Selection is cleared on every bind, so a row's selected state does not outlive
            // recycling or a refresh from setRecordItems or setIsTypeSelectable.
            holder.itemView.isSelected = false
            holder.itemView.setOnClickListener {
                if (selectable) it.isSelected = !it.isSelected else onItemClickResource?.invoke(item)
            }
        }
    }
}
