/*
 * Shows a paged history list driven by HistoryViewModel and keeps one inflated root view for the
 * whole life of the fragment, so only the layout manager is rebuilt on configuration changes.
 * onCreateView binds the view model into the layout, then sends viewState to updateUI and observes
 * navigateEvent. Those two paths set the loading and empty views, and hand screen switches and
 * book opening to the MainView host captured in onAttach. Becoming visible resets paging and
 * reloads everything, and onResume asks the view model to set up its UI state.
 */
package app.history

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import velvitro.reader.main.BaseFragment
import app.binding.Event
import app.databinding.HistoryFragmentBinding
import app.history.model.HistoryItem
import tabs.CatalogTab
import layoutmanagers.TutorsLayoutManager
import com.velvitro.bibliotheek.R
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment() {

    private val viewModel: HistoryViewModel by viewModel()
    /**
     * Set in onAttach by casting the host context, which throws ClassCastException if the host is
     * not a MainView.
     */
    private var listener: MainView? = null
    private lateinit var binding: HistoryFragmentBinding
    /**
     * Once set, later onCreateView calls skip inflation and reuse binding, so the lateinit binding
     * is assigned only on the first call.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater,  group: ViewGroup?, bundle: Bundle?): View? {
        if (rootView == null) {
            binding = HistoryFragmentBinding.inflate(inflater, group, false).apply {
                lifecycleOwner = this@HistoryFragment
                viewModel = this@HistoryFragment.viewModel
            }
            setupRecyclerLayout()
            rootView = binding.root
        }
        binding.emptyLayout.messageText.text = getString(R.string.CHECKOUTS_HISTORY_EMPTY)
        // A new collector and observer are registered on every call, including calls that reuse
        // the cached view; both end with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect(::updateUI) }
        observeNavigateEvents()
        return super.onCreateView(inflater, group, bundle)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment becomes visible and isSuspended is false; hiding does
        // nothing.
        if (!hidden && !isSuspended) {
            // Start paging again from the first page before reloading
            binding.recyclerView.physicalPageNumber = PaginationRecyclerView.INITIAL_PAGE
            viewModel.reloadAllData()
        }
    }

    override fun onParentVisibilityChanged(visible: Boolean) {
        super.onParentVisibilityChanged(visible)
        // A visible parent is passed on as hidden = false, so it triggers the same page reset and
        // reload.
        onHiddenChanged(!visible)
    }

    override fun onResume() {
        super.onResume()
        viewModel.initUiState()
    }

    /**
     * Throws NullPointerException if called before the first onCreateView has set rootView.
     */
    override fun getRootView(): View = rootView!!

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val title = if (viewModel.isCorporate()) R.string.LEARNING_PASSPORT_TITLE else R.string.CHECKOUTS_HISTORY_TITLE
        setToolbarTitle(getString(title))
        super.onViewCreated(view, bundle)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        with(binding) {
            super.onConfigurationChanged(newConfig)
            // The adapter and layout manager are detached first, then a fresh TutorsLayoutManager
            // is made for the new configuration. Inside with(binding), this.viewModel is the
            // binding's nullable variable, which is why the safe call is used.
            recyclerView.adapter = null
            recyclerView.layoutManager = null
            setupRecyclerLayout()
            recyclerView.adapter = this.viewModel?.adapter
        }
    }

    private fun setupRecyclerLayout() {
        binding.recyclerView.layoutManager = TutorsLayoutManager(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as MainView
    }

    private fun goBack() = requireActivity().onBackPressed()

    private fun observeNavigateEvents() {
        viewModel.navigateEvent.observe(viewLifecycleOwner) { (event, shouldGoOutOfTheApp) ->
            if (event.peekContent().bookInfo != null) {
                navigateToItem(event, shouldGoOutOfTheApp)
            }
        }
    }

    /**
     * Unlike onHiddenChanged, this keeps the current physicalPageNumber.
     */
    fun reloadData() {
        viewModel.loadAllData()
    }

    private fun updateUI(state: HistoryViewModel.ViewState) {
        when (state) {
            HistoryViewModel.ViewState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.emptyLayout.root.visibility = View.GONE
            }
            is HistoryViewModel.ViewState.Empty ->
                listener?.showEmptyHistory()
            is HistoryViewModel.ViewState.Success ->
                listener?.showHistoryContent()
            is HistoryViewModel.ViewState.Content -> {
                binding.loadingView.visibility = View.GONE
                val message = state.errorMessage
                // An error message takes priority; with emptyData true, a back action is also
                // registered. Otherwise success with data hides the empty layout. Every other
                // combination shows the empty layout, for example success with emptyData, or
                // failure with no message.
                if (!message.isNullOrEmpty()) {
                    if (state.emptyData) addBackAction(::goBack)
                    showMessage(message)
                } else if (state.success && !state.emptyData) {
                    binding.emptyLayout.root.visibility = View.GONE
                    showEmptyResults(true)
                } else {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                }
            }
            is HistoryViewModel.ViewState.OpenBook -> {
                listener?.openBookReader(state.recordId)
            }
            else -> { }
        }
    }

    private fun navigateToItem(event: Event<HistoryItem>, shouldGoOutOfTheApp: Boolean) {
        // Opens the book only if getContentIfNotHandled returns an item; the source is recorded as
        // the user history screen.
        event.getContentIfNotHandled()?.let {
            openBook(it.recordId, CatalogTab.USER_HISTORY_SCREEN, shouldGoOutOfTheApp)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HistoryFragment()
    }
}
