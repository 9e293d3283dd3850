/*
 * Holds the challenges in one list that setItems replaces and addItems extends. Each row binds
 * through its holder's own ItemActiveChallengeViewModel, which is created once per holder and
 * reused for every challenge later bound to that holder. Any onItemMoved callback, whatever its
 * positions, calls onNextPage, and the default onNextPage does nothing.
 */
package app.challenges.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActiveChallengeBindingBase
import com.velvitro.bibliotheek.R
import ct.Challenge
import itemdisplay.ItemDisplayOptions
import utils.ColorUtils
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel

/**
 * Rows of challenges, each bound to its own ItemActiveChallengeViewModel. A row's remove button
 * goes to onRemove; in a PaginationRecyclerView, reaching the end asks onNextPage for more.
 */
class ChallengesAdapter(
    private val onRemove: (Challenge) -> Unit,
    private val onNextPage: () -> Unit = {}
) : RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder>(), PaginationRecyclerView.ItemMovedListener {

    private val challenges = mutableListOf<Challenge>()

    fun setItems(items: List<Challenge>) {
        challenges.clear()
        // Clearing first and then adding means that a single notify redraws the list with only the
        // new items.
        addItems(items)
    }

    fun addItems(items: List<Challenge>) {
        challenges.addAll(items)
        // Appending a page still redraws every row, not only the added range.
        notifyDataSetChanged()
    }

    override fun getItemCount() = challenges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChallengeViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_active_challenge, parent, false))

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) = holder.bind(challenges[position])

    // from and to are ignored: each call asks for the next page.
    override fun onItemMoved(from: Int, to: Int) = onNextPage()

    inner class ChallengeViewHolder(private val binding: ActiveChallengeBindingBase) : RecyclerView.ViewHolder(binding.root) {

        // The view model is built with the holder, so its tablet check and item mode stay fixed
        // for the holder's life.
        private val viewModel = ItemActiveChallengeViewModel(ColorUtils.isTablet(), ItemDisplayOptions.ItemMode.ITEM_MODE_NORMAL)

        fun bind(challenge: Challenge) {
            // The row's values are set before the binding reads them.
            viewModel.bind(challenge)
            binding.viewModel = viewModel
            binding.removeView.setOnClickListener { onRemove(challenge) }
            // Bindings run right away, so a recycled row shows the new challenge in the same
            // frame.
            binding.executePendingBindings()
        }
    }
}
