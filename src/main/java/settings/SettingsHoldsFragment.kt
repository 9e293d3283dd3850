/*
 * Binds one switch to the view model's autoAcceptHolds LiveData, sends each tap back through
 * notifyAutoAcceptHolds, and then calls requestAutoAcceptHolds once the observer is in place.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel

/** The holds settings page: whether holds are accepted automatically. */
class SettingsHoldsFragment : BaseFragment() {

    private val viewModel: SettingsHoldsViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_settings_holds

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.settings_holds))
        val switch = view.findViewById<SwitchCompat>(R.id.autoAcceptHoldsSwitch)
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.autoAcceptHolds.observe(viewLifecycleOwner) { switch.isChecked = it }
        // A click listener is used instead of a checked-change listener, so changes from the
        // observer above are not echoed back; only taps report.
        switch.setOnClickListener { viewModel.notifyAutoAcceptHolds(switch.isChecked) }
        viewModel.requestAutoAcceptHolds()
    }
}
