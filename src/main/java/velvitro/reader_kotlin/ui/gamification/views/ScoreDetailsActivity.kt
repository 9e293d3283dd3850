/*
 * Shows a list of score-detail rows. onCreate binds the layout to ScoreDetailsViewModel and reads
 * the is_global extra to pick one title for both the header and the toolbar. It then wires a
 * private adapter to the view model's details and loading LiveData and starts the load. Each row
 * is an ItemScoreDetailBinding bound to one ItemScoreDetailViewModel, and newIntent builds the
 * intent that carries the flag.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityScoreDetailBinding
import app.databinding.ItemScoreDetailBinding
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel

/** What earned the patron their points this month, or all of them (extra "is_global"). */
class ScoreDetailsActivity : BaseActivity() {

    private val viewModel: ScoreDetailsViewModel by viewModel()
    private lateinit var binding: ActivityScoreDetailBinding
    private val adapter = ScoreDetailsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoreDetailBinding.inflate(layoutInflater)
        // A lifecycle owner lets layout expressions that read LiveData from the view model update
        // on their own.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        val isGlobal = intent.getBooleanExtra("is_global", false)
        val title = getString(if (isGlobal) R.string.RANKING_GLOBAL_POINTS else R.string.RANKING_MONTH_POINTS)
        binding.titleText.text = title
        setToolbarTitle(title, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.details.observe(this) { adapter.items = it }
        // The loading view is visible only while loading is true; otherwise it is GONE and takes
        // no space.
        viewModel.loading.observe(this) { binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.loadScoreDetails(isGlobal)
    }

    private class ScoreDetailsAdapter : RecyclerView.Adapter<ScoreDetailsAdapter.ViewHolder>() {

        /**
         * Replacing the list redraws every row; there is no item diffing.
         */
        var items: List<ItemScoreDetailViewModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemScoreDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.setViewModel(items[position])
            // Applies the binding at once rather than on the next frame, so a recycled row never
            // shows the previous item's values.
            holder.binding.executePendingBindings()
        }

        class ViewHolder(val binding: ItemScoreDetailBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        /**
         * isGlobal false, which is also the default onCreate reads, opens the monthly points page.
         */
        fun newIntent(context: Context?, isGlobal: Boolean): Intent =
            Intent(context, ScoreDetailsActivity::class.java).putExtra("is_global", isGlobal)
    }
}
