/*
 * Binds three switches and a size field to the view model. Each control starts from the model's
 * current value, and each change goes back through the matching setter.
 */
package settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel

/** The bookshelves settings page: the shelf's download settings. */
class SettingsBookshelvesFragment : BaseFragment() {

    private val viewModel: SettingsBookshelvesViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.fragment_settings_bookshelves

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.settings_bookshelves))
        // Sets the checked state before attaching the listener, so the starting value is not sent
        // back to the view model as a change.
        fun bind(id: Int, on: Boolean, set: (Boolean) -> Unit) = view.findViewById<CompoundButton>(id).run {
            isChecked = on
            setOnCheckedChangeListener { _, checked -> set(checked) }
        }
        bind(R.id.automaticDownloadSwitch, viewModel.automaticDownload, viewModel::setAutomaticDownload)
        bind(R.id.audioAndVideoSwitch, viewModel.audioAndVideo, viewModel::setAudioAndVideo)
        bind(R.id.onlyWifiSwitch, viewModel.onlyWifi, viewModel::setOnlyWifi)
        // The text is filled in before the listener is attached, so this first setText does not
        // trigger a save.
        view.findViewById<EditText>(R.id.limitSizeField).run {
            setText(viewModel.limitSizeMegabytes.toString())
            // Only text that parses as a Long is saved, so "250" saves 250; empty or mixed text
            // such as "12a" is ignored and the last saved limit stays.
            doAfterTextChanged { text -> text.toString().toLongOrNull()?.let(viewModel::setLimitSizeMegabytes) }
        }
    }
}
