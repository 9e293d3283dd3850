package settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.velvitro.bibliotheek.R
import utils.ColorUtils
import analytics.Analytics
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import app.databinding.SettingsScreenBinding
import utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsScreenFragment: BaseFragment() {

    private val viewModel: SettingsScreenViewModel by viewModel()

    companion object Factory {

        fun create(): SettingsScreenFragment {
            return SettingsScreenFragment()
        }
    }

    private var rootView: View? = null
    private lateinit var binding: SettingsScreenBinding

    /**
     * Initializes the fragment's view hierarchy by inflating its layout and preparing UI state.
     *
     * Inflates the fragment's binding, stores the root view, synchronizes control state with settings, and wires UI listeners.
     *
     * @return The view returned by the base implementation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsScreenBinding.inflate(inflater, container, false)
        rootView = binding.root
        // initialize() sets the switches from stored settings before the listeners are attached.
        // This keeps those programmatic changes from sending events or calling the view model.
        initialize()
        initListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called immediately after onCreateView has returned and sets up analytics and the toolbar title when appropriate.
     *
     * On non-tablet devices, sets the toolbar title to the keep-screen-powered-on label.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().trackEvent("EVENT_SCREEN_SECTION")

        if (!AppUtils.isTablet(requireContext()))
            setToolbarTitle(requireContext().getString(R.string.SETTINGS_KEEP_SCREEN_POWERED_ON_TITLE), true)
    }

    /**
     * Provides the fragment's root view.
     *
     * @return The top-level View of this fragment.
     */
    override fun getRootView(): View {
        return rootView!!
    }

    private fun initListeners() {
        // Every change to this switch is tracked and forwarded, with no guard.
        binding.screenPowerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onScreenPowerToggled(buttonView, isChecked)
        }
        binding.highContrastSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onHighContrastToggled(buttonView, isChecked)
        }
    }

    private fun onScreenPowerToggled(buttonView: CompoundButton, isChecked: Boolean) {
        val event = if (isChecked) "EVENT_SCREEN_ON"  else "EVENT_SCREEN_OFF"
        Analytics.getInstance().trackEvent(event)
        viewModel.notifyScreenPowerOn(isChecked)
    }

    private fun onHighContrastToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Skipped only when turning high contrast on while the default night mode is already
        // MODE_NIGHT_YES. Turning it off is always tracked and forwarded.
        if (!isHighContrastActive(isChecked)) {
            Analytics.getInstance().trackEvent(if (isChecked) "EVENT_HIGH_CONTRAST_ON" else "EVENT_HIGH_CONTRAST_OFF")
            viewModel.notifyThemeChanged(isChecked)
        }
    }

    /**
     * Initializes the UI switches to reflect current preferences and accessibility state.
     *
     * Sets the keep-screen-powered-on switch to match the stored preference. If the app is not in dark mode
     * and the global accessibility preference is active, sets the high-contrast switch
     * to match the stored preference; otherwise hides the high-contrast container.
     */
    private fun initialize() {
        // Screen on
        binding.screenPowerSwitch.isChecked  = getSettings().isKeepScreenOn

        // High contrast
        if (!ColorUtils.isDarkMode()) {
            // In dark mode, or when accessibility is inactive, the whole container is hidden and
            // the switch keeps its layout default.
            if( viewModel.isAccessibleActive()) {
                binding.highContrastSwitch.isChecked   = getSettings().isHighContrastEnabled()
            } else
                binding.highContrastContainer.visibility = View.GONE
        } else {
            binding.highContrastContainer.visibility = View.GONE
        }
    }

    // True when high contrast is requested while night mode is already the default
    private fun isHighContrastActive(isChecked: Boolean): Boolean {
         // This checks AppCompatDelegate's default night mode, not ColorUtils.isDarkMode(). It is
         // always false when isChecked is false.
         return (isChecked && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
    }
}
