/*
 * Puts the view model's adapter on the history list and collects the view model's state to toggle
 * the loading view and to show empty, offline or error results. It then starts the first load. The
 * list's page number lives in the PaginationRecyclerView, which is why a filter change resets it
 * there before loading.
 */
package app.challenges.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel

/** The history tab of the phone's challenges screen: the ended challenges, paged and filtered. */
class HistoryChallengesFragment : BaseFragment() {

    companion object {
        fun newInstance() = HistoryChallengesFragment()
    }

    private val viewModel: HistoryChallengesViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_history_challenges

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PaginationRecyclerView>(R.id.historyRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = viewModel.adapter
        }
        // launchWhenStarted suspends collection while the view is below the started state, so no
        // state is drawn into a stopped fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        // true is passed both here and on a filter change, and the filter argument is left out on
        // this first load.
        viewModel.loadHistoryChallenges(true)
    }

    /** The filter menu's choice: the history loads again from its first page. */
    fun updateHistoryType(historyType: HistoryChallengesViewModel.HistoryType) {
        // The page is reset before loading, so paging counts from the initial page again. If the
        // view is gone, only the load runs.
        view?.findViewById<PaginationRecyclerView>(R.id.historyRecycler)?.physicalPageNumber = PaginationRecyclerView.INITIAL_PAGE
        viewModel.loadHistoryChallenges(true, historyType.filter)
    }

    private fun updateUi(state: HistoryChallengesViewModel.StateUI) {
        view?.findViewById<View>(R.id.loading_view)?.visibility =
            if (state == HistoryChallengesViewModel.StateUI.Loading) View.VISIBLE else View.GONE
        when (state) {
            HistoryChallengesViewModel.StateUI.Loading -> {}
            is HistoryChallengesViewModel.StateUI.Loaded -> showEmptyResults(state.isEmpty)
            HistoryChallengesViewModel.StateUI.NoInternet -> postWhenReady { showOffline() }
            HistoryChallengesViewModel.StateUI.Error -> postWhenReady { showError(null) }
        }
    }
}
