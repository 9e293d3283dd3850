/*
 * Shows the screen of followed-author lists by binding a view model to a layout and reflecting its
 * loading state in a spinner and an empty-lists message. onCreateView inflates the binding and
 * attaches the view model. onViewCreated then starts collecting view state, configures the two
 * recycler views and the empty-authors button, subscribes to four navigation events and starts a
 * load. Each navigation event is forwarded to a callback that the host installs through the
 * set...Listener methods, and a callback that is still null makes the event do nothing. Data is
 * loaded again whenever the fragment is shown after being hidden.
 */
package app.followedusers

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import authors.FollowedAuthor
import velvitro.reader.main.BaseScopeFragment
import com.velvitro.bibliotheek.R
import app.databinding.FollowedUserListsBinding
import app.binding.Event
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.CallToActionItem

class FollowedUserListsFragment : BaseScopeFragment(false) {

    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    private lateinit var _rootView: View
    private lateinit var binding: FollowedUserListsBinding
    private val viewModel: FollowedUserListsViewModel by viewModel()
    /**
     * These stay null until the host calls the matching setter.
     */
    private var resourceCallback: ((String) -> Unit)? = null
    private var searchCallback: ((CallToActionItem) -> Unit)? = null
    private var addAuthorCallback: (() -> Unit)? = null
    private var authorCallback: ((String) -> Unit)? = null
    private var detailCallback: ((Int) -> Unit)? = null

    companion object {
        fun newInstance(): FollowedUserListsFragment {
            return FollowedUserListsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Using viewLifecycleOwner ties data-binding updates to the view, which can be destroyed
        // while the fragment instance lives on.
        binding = FollowedUserListsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
        }
        _rootView = binding.root
        binding.emptyListsLayout.emptyListsText.text = getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)

        return _rootView
    }

    /**
     * Deletes through the view model and logs the event. The toast is shown only while a context
     * exists, because requireContext throws once the fragment is detached.
     */
    fun removeFollowedAuthor(followedAuthor: FollowedAuthor) {
        viewModel.deleteAuthorFromList(followedAuthor)
        Analytics.getInstance().logEvent("EVENT_AUTHORS_LIST_REMOVE")
        if (context != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called when a fragment transaction shows or hides this fragment, so the data is refreshed
     * each time it becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            loadData()
        }
    }

    /**
     * The observers are registered before loadData, so state and events produced by that load have
     * collectors waiting for them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUiObservers()
        setupViews()
        observeNavigationEvents()
        loadData()
    }

    private fun setupUiObservers() {
        observeViewState()
    }

    private fun observeViewState() {
        // launchWhenStarted suspends collection while the view is below STARTED, and the scope is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }
    }

    private fun observeNavigationEvents() {
        // Each LiveData is observed with the view's lifecycle, so the observers are removed
        // together with the view.
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            handleDetailNavigation(event)
        }
        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            handleResourceNavigation(event)
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            handleSearchNavigation(event)
        }
        viewModel.navigateToAuthor.observe(viewLifecycleOwner) { event ->
            handleAuthorNavigation(event)
        }
    }

    private fun handleDetailNavigation(event: Event<Int>) {
        // The callback runs only when getContentIfNotHandled returns a non-null value.
        event.getContentIfNotHandled()?.let { id ->
            detailCallback?.invoke(id)
        }
    }

    private fun handleResourceNavigation(event: Event<String>) {
        event.getContentIfNotHandled()?.let { resourceId ->
            resourceCallback?.invoke(resourceId)
        }
    }

    private fun handleSearchNavigation(event: Event<CallToActionItem>) {
        event.getContentIfNotHandled()?.let { item ->
            Analytics.getInstance().logEvent("EVENT_CALL_TO_ACTION_ITEMS")
            searchCallback?.invoke(item)
        }
    }

    private fun handleAuthorNavigation(event: Event<String>) {
        event.getContentIfNotHandled()?.let { author ->
            Analytics.getInstance().logEvent("EVENT_CALL_TO_ACTION_AUTHORS")
            // The author string is wrapped in double quotes before it is passed on, so ab becomes
            // "ab".
            authorCallback?.invoke("\"$author\"")
        }
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        with(binding.horizontalRecyclerView) {
            // Nested scrolling is turned off so that this horizontal list does not hand its scroll
            // gestures to a scrolling parent.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        with(binding.emptyAuthorsLayout) {
            emptyAuthorsText.text = getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
            addAuthorButton.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
            addAuthorButton.setOnClickListener(::onAddAuthorClick)
        }
    }

    /**
     * The click is routed to the view model, which raises the search navigation event handled
     * above.
     */
    private fun onAddAuthorClick(v: View) {
        viewModel.sendRequestSearch()
    }

    private fun updateUi(uiState: FollowedUserListsViewModel.UiState) {
        runOnUi {
            uiState.apply {
                // Only Loaded changes the empty-lists layout. For example, Loaded with isEmpty
                // true hides the spinner and shows the message. Loading, Idle and Error change
                // only the spinner and leave the message as it was.
                when (this) {
                    is FollowedUserListsViewModel.UiState.Loaded -> {
                        binding.loadingView.isVisible = false
                        if (this.isEmpty) {
                            binding.emptyListsLayout.root.isVisible = true
                        } else {
                            binding.emptyListsLayout.root.isVisible = false
                        }
                    }
                    FollowedUserListsViewModel.UiState.Loading -> {
                        binding.loadingView.isVisible = true
                    }
                    FollowedUserListsViewModel.UiState.Idle -> {
                        binding.loadingView.isVisible = false
                    }
                    FollowedUserListsViewModel.UiState.Error -> {
                        binding.loadingView.isVisible = false
                    }
                }
            }
        }
    }

    fun addFollowedAuthor(followedAuthor: FollowedAuthor) {
        viewModel.insertAuthorIntoList(followedAuthor)
    }

    fun removeAllFollowedAuthors() {
        viewModel.deleteAllAuthorsFromList()
    }

    /**
     * This is public so the host can force a refresh. reloadData does the same thing.
     */
    fun loadData() {
        viewModel.loadData()
    }

    fun reloadData() {
        loadData()
    }

    /**
     * Each setter replaces the previous callback, and passing null turns that navigation off.
     */
    fun setResourceListener(resourceCallback: ((String) -> Unit)?) {
        this.resourceCallback = resourceCallback
    }

    fun setAuthorListener(authorCallback: ((String) -> Unit)?) {
        this.authorCallback = authorCallback
    }

    fun setSearchListener(searchCallback: ((CallToActionItem) -> Unit)?) {
        this.searchCallback = searchCallback
    }

    fun setDetailListener(detailCallback: ((Int) -> Unit)?) {
        this.detailCallback = detailCallback
    }

    fun setAddAuthorListener(addAuthorCallback: (() -> Unit)?) {
        this.addAuthorCallback = addAuthorCallback
    }
}
