/*
 * Builds a tablet screen that shows the user's active challenges in a two-column grid and their
 * past challenges in a filterable list. Two Koin view models supply the data: their flows drive
 * the loading, empty and list states, while LiveData events open the confirm, error and
 * add-challenge dialogs. Each time the view is created, the layouts, observers and filter click
 * are wired first, and then both lists are loaded. Picking a history filter stores it, resets the
 * list's paging and reloads history from its first page. Both lists share one loading indicator.
 */
package app.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import velvitro.reader.main.BaseFragment
import ct.Challenge
import app.databinding.ChallengesMainTabletBinding
import com.velvitro.bibliotheek.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengesMainTabletFragment : BaseFragment() {

    /**
     * Both view models come from Koin's fragment-scoped viewModel delegate, so they are created
     * lazily on first access and survive view recreation.
     */
    private val activeViewModel: ActiveChallengesViewModel by viewModel()
    private val historyViewModel: HistoryChallengesViewModel by viewModel()

    /**
     * Starts at Default and changes only when the user picks a filter in the dialog. Each new
     * dialog receives the current value.
     */
    private var historyFilter: HistoryChallengesViewModel.Filter =
        HistoryChallengesViewModel.Filter.Default
    private lateinit var binding: ChallengesMainTabletBinding
    /**
     * Caches the inflated layout across view recreations; getRootView depends on it being set.
     */
    private var rootView: View? = null

    companion object {
        @JvmStatic
        fun newInstance() = ChallengesMainTabletFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only on the first call. Later calls keep the earlier binding and view,
        // so the binding's view-model and lifecycle wiring is done once per fragment instance.
        if (rootView == null) {
            binding = ChallengesMainTabletBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.activeViewModel = activeViewModel
            binding.historyViewModel = historyViewModel
            rootView = binding.root
        }
        // The title is set on every call, including when the cached view is reused.
        setToolbarTitle(getString(R.string.CHALLENGES_SECTION_TITLE))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerLayouts()
        observeViewModels()
        setupHistoryFilterClick()
        // Each collector runs only while the view is at least STARTED, and pauses otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            activeViewModel.stateUi.collect(::updateActiveUi)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            historyViewModel.viewState.collect(::updateHistoryUi)
        }

        // Binding views are nullable, so each of these setters is skipped where the layout lacks
        // that view.
        binding.activeNoInternetView?.messageText?.text =
            getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
        binding.historyEmptyView?.messageText?.text = getString(R.string.CHALLENGES_EMPTY_HISTORY)
        activeViewModel.loadActiveChallenges()
        // Both lists start loading on every view creation. History loads from its first page with
        // the filter last chosen, which the view model keeps.
        historyViewModel.loadHistoryChallenges(true)
    }

    fun setupHistoryFilterClick() {
        binding.historyFilter?.setOnClickListener {
            showHistoryFilterDialog()
        }
    }

    // Intentionally empty.
    fun refresh() {}

    private fun setupRecyclerLayouts() {
        // The active challenges use a grid with two columns, and the history uses a vertical list.
        binding.activeRecycler?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.historyRecycler?.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModels() {
        // Each observer acts only when getContentIfNotHandled yields a value. The dialogs are
        // passed through postWhenReady rather than shown directly.
        activeViewModel.showRemoveDialog.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { challenge ->
                onRemoveChallengeRequested(challenge)
            }
        }

        activeViewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner) {
            // Comparing with true treats both null and false as "no error".
            if (it.getContentIfNotHandled() == true) {
                onChallengeDeleteError()
            }
        }

        activeViewModel.onClickAddChallenge.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                showActiveChallengesDialog()
            }
        }

        activeViewModel.showErrorCreateChallenge.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                showMaxChallengesError()
            }
        }
    }

    private fun onRemoveChallengeRequested(challenge: Challenge) {
        postWhenReady { showRemoveChallengeDialog(challenge) }
    }

    private fun showRemoveChallengeDialog(challenge: Challenge) {
        // The positive button asks the view model to remove this exact challenge, and the negative
        // button only dismisses the dialog.
        showConfirmDialog(
            -1,
            R.string.REUSABLE_KEY_CONFIRM_DELETE,
            R.string.STRING_DELETE_BUTTON,
            { _, _ -> activeViewModel.removeChallenge(challenge) },
            R.string.REUSABLE_KEY_CANCEL,
            { d, _ -> d.dismiss() }
        )
    }

    private fun onChallengeDeleteError() {
        postWhenReady { showDeleteErrorDialog() }
    }

    private fun updateActiveUi(stateUI: ActiveChallengesViewModel.StateUI) {
        // The loading view is shared with updateHistoryUi, so whichever state arrives last decides
        // whether it is visible.
        when (stateUI) {
            is ActiveChallengesViewModel.StateUI.Loading -> {
                binding.loadingView?.visibility = View.VISIBLE
            }
            is ActiveChallengesViewModel.StateUI.Loaded -> {
                binding.loadingView?.visibility = View.GONE
                // For example, a Loaded state with isEmpty true calls showEmptyState, which hides
                // the grid and shows emptyText. With isEmpty false, the grid is shown instead.
                if (stateUI.isEmpty) showEmptyState() else showNoChallengesState()
            }
            is ActiveChallengesViewModel.StateUI.NoInternet -> {
                binding.loadingView?.visibility = View.GONE
                // On failure the empty text is shown before the error message is queued, so no
                // stale grid stays visible.
                showEmptyState()
                postWhenReady { showActiveNoInternetError() }
            }
            is ActiveChallengesViewModel.StateUI.GenericError -> {
                binding.loadingView?.visibility = View.GONE
                showEmptyState()
                postWhenReady { showGenericError() }
            }
        }
    }

    private fun showNoChallengesState() {
        binding.activeNoInternetView?.root?.visibility = View.GONE
        binding.emptyText?.visibility = View.GONE
        binding.activeRecycler?.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.activeNoInternetView?.root?.visibility = View.GONE
        binding.activeRecycler?.visibility = View.GONE
        binding.emptyText?.visibility = View.VISIBLE
    }

    private fun showActiveNoInternetError() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showGenericError() {
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    private fun showHistoryFilterDialog() {
        // The listener runs only after the user picks a filter in the dialog.
        HistoryFilterDialog(historyFilter).apply {
            setOnFilterSelectedListener {
                // The paging counter is reset before the reload, so further pages are counted from
                // the start for the new filter.
                binding.historyRecycler?.physicalPageNumber = PaginationRecyclerView.INITIAL_PAGE
                historyFilter = it
                dispatchHistoryFilter(it)
            }
        }.show(requireActivity().supportFragmentManager, "javaClass")
    }

    private fun dispatchHistoryFilter(filter: HistoryChallengesViewModel.Filter) {
        historyViewModel.loadHistoryChallenges(
            loadFirstPage = true,
            filter = filter
        )
    }

    private fun updateHistoryUi(stateUI: HistoryChallengesViewModel.StateUI) {
        when (stateUI) {
            is HistoryChallengesViewModel.StateUI.Loading -> {
                binding.loadingView?.visibility = View.VISIBLE
            }
            is HistoryChallengesViewModel.StateUI.Loaded -> {
                binding.loadingView?.visibility = View.GONE
                if (stateUI.isEmpty) showHistoryEmptyState() else showHistoryListState()
            }
            is HistoryChallengesViewModel.StateUI.NoInternet -> {
                binding.loadingView?.visibility = View.GONE
                showHistoryEmptyState()
                postWhenReady { showHistoryNoInternetError() }
            }
            is HistoryChallengesViewModel.StateUI.Error -> {
                // Items that are already loaded stay visible on error. The empty view appears only
                // when the adapter exists and holds zero items, and no error message is shown in
                // this case.
                if (binding.historyRecycler?.adapter?.itemCount == 0) {
                    showHistoryEmptyState()
                }
                binding.loadingView?.visibility = View.GONE
            }
        }
    }

    private fun showHistoryEmptyState() {
        // The history empty state also hides the shared no-internet view.
        binding.activeNoInternetView?.root?.visibility = View.GONE
        binding.historyRecycler?.visibility = View.GONE
        binding.historyEmptyView?.root?.visibility = View.VISIBLE
        binding.historyContentGroup?.visibility = View.GONE
    }

    private fun showHistoryListState() {
        binding.activeNoInternetView?.root?.visibility = View.GONE
        binding.historyEmptyView?.root?.visibility = View.GONE
        binding.historyRecycler?.visibility = View.VISIBLE
        binding.historyContentGroup?.visibility = View.VISIBLE
    }

    private fun showHistoryNoInternetError() {
        showErrorMessage(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    /**
     * Throws if it is called before onCreateView has set rootView.
     */
    override fun getRootView() = rootView!!

    private fun showActiveChallengesDialog() {
        val challengesDialog = AddChallengeFragment.newInstance()
        // Closing the add dialog always reloads the active list, whether or not a challenge was
        // added.
        challengesDialog.setOnCloseListener {
            activeViewModel.loadActiveChallenges()
        }
        showDialogFragment(challengesDialog, "javaClass")
    }

    private fun showMaxChallengesError() {
        showErrorMessage(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    private fun showDeleteErrorDialog() {
        // This is a single-button notice that only dismisses itself.
        showDialog(
            -1,
            R.string.CHALLENGES_DELETE_ERROR,
            R.string.REUSABLE_KEY_ACCEPT
        ) { d, _ -> d.dismiss() }
    }
}
