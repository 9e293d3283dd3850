/*
 * Hosts the challenges section: a two-page ViewPager2 with active and history tabs, a toolbar
 * title, and an options-menu filter that is shown only off the first page. The view is inflated
 * once per view lifecycle and kept in rootView, which getRootView hands out. onViewCreated
 * registers a page callback that re-evaluates menu visibility, starts collecting the view model's
 * UI state, then builds the tabs. The inner TabsAdapter caches both page fragments so the filter
 * dialog and the add-challenge flow can reach them to change the history type or refresh the
 * active list.
 */
package app.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.BaseFragment
import analytics.Analytics
import velvitro.reader.suggestPurchase.view.widgets.FloatingMenuFilterSuggestPurchase
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.ChallengesMainBinding

class ChallengesMainFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChallengesMainFragment()
    }

    private lateinit var binding: ChallengesMainBinding
    private var rootView: View? = null
    /**
     * Created in setupTabs and null before that, so the filter and close listeners reach it
     * through safe calls.
     */
    private var tabsAdapter: TabsAdapter? = null
    private var menu: Menu? = null
    private var filterDialog: FilterDialog? = null
    private val viewModel: ChallengesMainViewModel by viewModel()

    private fun setupTabs() {
        val tabsTitle =
            listOf(R.string.CHALLENGES_ACTIVES_SECTION_TITLE, R.string.CHALLENGES_HISTORY_SECTION_TITLE)
        tabsAdapter = TabsAdapter(this)
        binding.viewPager?.adapter = tabsAdapter
        // Titles are looked up by page position, so tabsTitle must keep the same length and order
        // as the adapter's two pages; attach needs the adapter set first, or TabLayoutMediator
        // throws.
        TabLayoutMediator(binding.tabLayout!!, binding.viewPager!!) { tab, position ->
            tab.setText(getString(tabsTitle[position]))
        }.attach()
    }

    private fun showFilterDialog() {
        val supportFM = requireActivity().supportFragmentManager
        // The dialog opens on the view model's current history type; a new selection is stored
        // back in the view model and pushed straight to the cached history page.
        filterDialog = FilterDialog(viewModel.getHistoryTypeViewSelected())
        filterDialog!!.setOnTypeSelectedListener { historyType ->
            viewModel.setHistoryTypeViewSelected(historyType)
            tabsAdapter?.setHistoryType(historyType)
        }
        filterDialog?.show(supportFM, FloatingMenuFilterSuggestPurchase::class.java.name)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept until the view is destroyed, so each new view inflates and binds
        // again.
        setHasOptionsMenu(true)
        if (rootView == null) {
            binding = ChallengesMainBinding.inflate(inflater, container, false)
            binding.setLifecycleOwner(this)
            binding.setViewModel(viewModel)
            rootView = binding.root
        }
        val title: String = getString(R.string.CHALLENGES_SECTION_TITLE)
        setToolbarTitle(title)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding.unbind()
        rootView = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            Analytics.getInstance().trackEvent("EVENT_FILTER_CHALLENGES_BUTTON")
            showFilterDialog()
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (menu.findItem(R.id.action_filter) != null) {
            // Shows the filter on every page except the first: currentItem 1 gives true and makes
            // it visible, currentItem 0 hides it, and a null viewPager also compares unequal to 0,
            // so the item is shown.
            menu.findItem(R.id.action_filter).isVisible = binding.viewPager?.currentItem != 0
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Invalidating makes the system call onPrepareOptionsMenu again, so the filter
                // item follows the newly selected page.
                requireActivity().invalidateOptionsMenu()
                if (position == 1)
                    Analytics.getInstance().trackEvent("EVENT_CHALLENGES_HISTORY")
            }
        })

        // Collection pauses while the view is below STARTED and resumes when it is started
        // again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateView.collect {
                updateUi(it)
            }
        }
        setupTabs()
    }

    // region: ui
    fun updateUi(state: ChallengesMainViewModel.UiState) {
        // No state changes the UI at the moment
        when (state) {
            ChallengesMainViewModel.UiState.Loading -> {
            }
            ChallengesMainViewModel.UiState.Success -> {
            }
            ChallengesMainViewModel.UiState.Error -> {
            }
        }
    }
    // endregion

    override fun getRootView(): View {
        // Non-null only between onCreateView and onDestroyView; calling it outside that window
        // throws.
        return rootView!!
    }

    fun clearState() {}

    /**
     * Inner, so the close listener can reach the enclosing fragment's tabsAdapter and addFragment.
     */
    inner class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private var activesFragment: ActiveChallengesFragment? = null
        private var historyFragment: HistoryChallengesFragment? = null

        fun setHistoryType(it: HistoryChallengesViewModel.HistoryType) {
            // Does nothing if the history page has not been created yet; the selection then lives
            // only in the view model.
            historyFragment?.updateHistoryType(it)
        }

        fun refreshActives() {
            activesFragment?.refresh()
        }

        override fun getItemCount(): Int = 2

        /**
         * Each position returns the same cached instance on every call, so page 0 is the fragment
         * whose dismiss callback is wired here and page 1 is the one setHistoryType updates.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (activesFragment == null) {
                        activesFragment = ActiveChallengesFragment.newInstance()?.also { challengeFragment ->
                            challengeFragment.setDismissCallback {
                                AddChallengeFragment.newInstance().also { addFragment ->
                                    addFragment.setOnCloseListener {
                                        tabsAdapter?.refreshActives()
                                    }
                                }.also {
                                    addFragment(it, "javaClass")
                                }
                            }
                        }
                    }
                    activesFragment!!
                }
                1 -> {
                    if (historyFragment == null) {
                        historyFragment = HistoryChallengesFragment.newInstance()
                    }
                    historyFragment!!
                }
                else -> {
                    // Reachable only if getItemCount and this when fall out of step.
                    throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }
}
