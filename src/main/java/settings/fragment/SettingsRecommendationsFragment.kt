package settings.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.view.MainView
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import app.databinding.SettingsRecommendationsBinding
import analytics.Analytics
import utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsRecommendationsFragment: BaseFragment() {

    private val viewModel: SettingsRecommendationsViewModel by viewModel()

    companion object Factory {

        fun create(): SettingsRecommendationsFragment {
            return SettingsRecommendationsFragment()
        }
    }

    private var rootView: View? = null
    private lateinit var binding: SettingsRecommendationsBinding
    private var listener: MainView? = null
    /**
     * Guards the switch listener. Setting isChecked from code also fires onCheckedChange, so this
     * stays true until the first checked state from the view model has been applied.
     */
    private var initializing = true

    /**
     * Create the fragment UI from the inflated layout, wire observers/listeners and forward ViewModel UI state.
     *
     * @return The view returned by the base implementation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is assigned before the base call, and getRootView throws if it is still null.
        binding = SettingsRecommendationsBinding.inflate(inflater, container, false)
        rootView = binding.root
        // These observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed.
        observeViewModel()
        setupListeners()
        // Collection runs on the view's lifecycle scope, so it ends with this view, and pauses
        // while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUI(state)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called when the fragment becomes visible and sets the standard toolbar title on non-tablet devices.
     *
     * On tablet devices the toolbar title is not set.
     */
    override fun onStart() {
        super.onStart()
        // On tablets the toolbar title is left unchanged.
        if(!AppUtils.isTablet(requireContext())) {
            val title = requireContext().getString(R.string.RECOMMENDATIONS)
            setToolbarTitle(title, true)
        }
    }

    /**
     * Called after the fragment's view is created.
     *
     * Sets the initializing flag to true, requests the recommendation display state, and records an analytics event for the recommendations section.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, because its switch will be set from code again before user
        // input counts.
        initializing = true
        viewModel.requestShowRecommendations()

        Analytics.getInstance().trackEvent("EVENT_RECOMMENDATIONS_SECTION")
    }

    /**
     * Lifecycle callback invoked when the fragment attaches to its parent context.
     *
     * Casts the provided context to MainView and assigns it to the fragment's listener.
     *
     * @param context The host Activity or Context that this fragment is attaching to; must implement MainView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement MainView.
        listener = (context as MainView)
    }

    /**
     * Returns the root View for this fragment.
     *
     * @return The root `View` assigned to the fragment; not null.
     */
    override fun getRootView(): View {
        // Throws if called before onCreateView has assigned rootView.
        return rootView!!
    }

    /**
     * Subscribe to viewModel LiveData and update UI bindings.
     *
     * Observes `recommendationsChecked` to reflect the checked state and
     * observes `showRecommendations` to update the checkbox description and notify the listener.
     */
    private fun observeViewModel() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { isChecked->
            onRecommendationsChecked(isChecked)
        }
        viewModel.showRecommendations.observe(viewLifecycleOwner) { show ->
            onShowRecommendationsChanged(show)
        }
    }

    /**
     * Attaches listeners to the fragment's UI components to react to user interactions.
     *
     * Sets a change listener on the recommendations switch that invokes handling for toggle actions.
     */
    private fun setupListeners() {
        binding.recommendationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onRecommendationsToggled(buttonView, isChecked)
        }
    }

    /**
     * Handle user interaction with the recommendations switch by logging an analytics event and updating the view model,
     * unless the fragment is still initializing.
     *
     * @param isChecked `true` if the user turned recommendations on, `false` if the user turned them off.
     */
    private fun onRecommendationsToggled(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Skips the callback caused by the initial applyCheckedState. Without this, the stored
        // value would be logged as a user toggle and sent back to the view model.
        if (!initializing) {
            Analytics.getInstance().trackEvent(if (isChecked) "EVENT_RECOMMENDATIONS_ON" else "EVENT_RECOMMENDATIONS_OFF")
            viewModel.notifyShowRecommendations(isChecked)
        }
    }

    /**
     * Handle updates to the checked state for recommendations.
     *
     * Applies the provided checked flag to the UI (on the main thread) and finalizes initialization.
     *
     * @param isChecked `true` when recommendations are enabled, `false` when they are disabled. This value is applied to the switch/UI.
     */
    private fun onRecommendationsChecked(isChecked: Boolean) {
        runOnUiThread {
            applyCheckedState(isChecked)
        }
    }

    private fun applyCheckedState(isChecked: Boolean) {
        binding.recommendationsSwitch.apply {
            this.isChecked = isChecked
        }
        updateCheckboxDescription(isChecked)
        // This must run after isChecked is set above, so that only later user taps pass the guard
        // in onRecommendationsToggled.
        initializing = false
    }

    /**
     * Respond to changes in whether recommendations are shown.
     *
     * Updates the checkbox accessibility description and notifies the attached MainView listener about recommendation changes.
     *
     * @param show The new flag indicating whether recommendations should be shown.
     */
    private fun onShowRecommendationsChanged(show: Boolean) {
        updateCheckboxDescription(show)
        // Nothing is notified while no host is attached.
        listener?.onRecommendationsChanged()
    }

    /**
     * Update the accessible checkbox description to indicate whether the recommendations checkbox is active.
     *
     * @param isChecked `true` if the checkbox is active, `false` if it is inactive.
     */
    private fun updateCheckboxDescription(isChecked: Boolean) {
        if (isChecked) {
            // The description is the title followed by the active or inactive label, separated by
            // one space.
            binding.labelRecommendationsConf.contentDescription = "${getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE)} ${getString(R.string.ACCESSIBILITY_ACTIVE)}"
        } else {
            binding.labelRecommendationsConf.contentDescription = "${getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE)} ${getString(R.string.ACCESSIBILITY_INACTIVE)}"
        }
    }

    /**
     * Updates the view state so the loading indicator is shown while data is loading and hidden once loaded or when empty.
     *
     * @param uiState The current UI state; when `Loading` the loading view is made visible, when `Loaded` or `Empty` the loading view is hidden.
     */
    private fun updateUI(uiState: SettingsRecommendationsViewModel.UiState) {
        // Both Loaded and Empty hide the indicator. Only Loading shows it.
        when (uiState) {
            is SettingsRecommendationsViewModel.UiState.Loading -> binding.loadingView.visibility = View.VISIBLE
            is SettingsRecommendationsViewModel.UiState.Loaded -> {
                binding.loadingView.visibility = View.GONE
            }
            SettingsRecommendationsViewModel.UiState.Empty -> binding.loadingView.visibility = View.GONE
        }
    }
}
