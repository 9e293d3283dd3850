package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import records.RecordItem

/** Rows of records, one title each. */
class RecyclerRecordsAdapter : RecyclerView.Adapter<RecyclerRecordsAdapter.ViewHolder>() {

    private val records = mutableListOf<RecordItem>()

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = records[position].title
    }
}
