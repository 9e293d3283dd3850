/*
 * Lists the patron's totals by kind of resource, and opens or shares the totals card through the
 * base fragment's handlers. onCreateView builds the views, binds the list to a single adapter and
 * sends each card option and the background to onStatisticsMenuItem with TOTALS. onViewCreated
 * then observes the view model's resources and starts the load.
 */
package statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.StatisticsBinding
import app.statistics.ui.StatisticsBaseFragment
import app.statistics.ui.StatisticsTotalAdapter
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel

/**
 * The statistics screen the More menu opens: the patron's totals by kind of resource, shared as a
 * card of the totals from the menu.
 */
open class StatisticsFragment : StatisticsBaseFragment() {

    override val viewModel: StatisticsViewModel by viewModel()
    /**
     * Set in onCreateView; reading it earlier throws, and both the click listeners and the
     * observer depend on it.
     */
    override lateinit var binding: StatisticsBinding
    private val adapter = StatisticsTotalAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StatisticsBinding.inflate(inflater, container, false)
        binding.statisticsList.layoutManager = LinearLayoutManager(context)
        binding.statisticsList.adapter = adapter
        val options = binding.widgetStatistics
        // Any other id, as the background's, only closes the card.
        listOf(options.statisticsAll, options.statisticsAudio, options.statisticsVideo, options.statisticsEbook,
            options.statisticsScorm, binding.backgroundStatistics).forEach { option ->
            option.setOnClickListener { onStatisticsMenuItem(it.id, TOTALS) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle. Each emission refreshes the base fragment's data,
        // the list and the empty message, which shows only when the list is empty.
        viewModel.availableResources.observe(viewLifecycleOwner) { resources ->
            updateAvailableResources(resources)
            adapter.items = resources
            binding.noData.root.visibility = if (resources.isEmpty()) View.VISIBLE else View.GONE
        }
        // Requests the data; the results reach the list only through the observer above.
        viewModel.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_statistics, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items get the default handling; the share item returns true to mark itself
        // handled.
        if (item.itemId != R.id.share_statistics) return super.onOptionsItemSelected(item)
        onShareButtonClicked(TOTALS)
        return true
    }

    private companion object {
        /** The totals card: menu state 1, and a percentage other than 0. */
        const val TOTALS = 1
    }
}
