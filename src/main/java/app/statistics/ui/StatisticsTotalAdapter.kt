/*
 * Shows one row for each AvailableResource, and assigning items swaps the list and redraws every
 * row. Each bind gives the row a new item view model, then sets the icon, label and formatted
 * total time directly from the resource's type and time.
 */
package app.statistics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatisticsItemBindingBase
import com.velvitro.bibliotheek.R
import formatting.formatTime
import statistics.AvailableResource
import statistics.iconResource
import statistics.nameResource
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalItemViewModel

/** The patron's totals, a row for each kind of resource they used: titles and time. */
class StatisticsTotalAdapter : RecyclerView.Adapter<StatisticsTotalAdapter.ViewHolder>() {

    var items: List<AvailableResource> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.list_item_total_statistics, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = items[position]
        val binding = holder.binding
        binding.setViewModel(StatisticsTotalItemViewModel(resource))
        binding.iconResource.setImageResource(resource.resourceType.iconResource)
        // The icon and the name both come from the resource type, so rows of the same type show
        // the same icon and label.
        binding.tvPrompt.setText(resource.resourceType.nameResource)
        binding.tvTotalHours.text = resource.totalTime.formatTime()
        // Flushes the view model's bindings at once, so a recycled row is not shown with stale
        // values.
        binding.executePendingBindings()
    }

    class ViewHolder(val binding: StatisticsItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}
