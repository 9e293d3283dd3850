/*
 * Inflates the settings list through data binding and wires each row. Four rows open fragment
 * pages through openPage, and the language row starts its own activity. openPage places a page in
 * the settingContainer when the inflated layout has one, otherwise it asks MainActivity to show
 * it. binding is set in onCreateView, and getRootView reads it, so it must not be called before
 * that.
 */
package settings.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SettingsBindingBase
import com.velvitro.bibliotheek.R
import settings.SettingsBookshelvesFragment
import settings.SettingsHoldsFragment
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity

/**
 * The settings list (fragment_settings). A row opens its page beside the list where the layout has
 * room for it, else over the list as the main screen opens its screens; the language has its own
 * screen.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; getRootView and openPage read it, so it must not be used before
     * the view is created.
     */
    private lateinit var binding: SettingsBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding.itemRowScreen.setOnClickListener { openPage(SettingsScreenFragment.create()) }
        binding.itemRecommendation.setOnClickListener { openPage(SettingsRecommendationsFragment.create()) }
        binding.itemRowBookshelves.setOnClickListener { openPage(SettingsBookshelvesFragment()) }
        binding.itemRowHold.setOnClickListener { openPage(SettingsHoldsFragment()) }
        binding.itemRowLanguage.setOnClickListener { startActivity(Intent(requireContext(), LanguageActivity::class.java)) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.more_settings))
    }

    override fun getRootView(): View = binding.root

    private fun openPage(page: Fragment) {
        // The binding types settingContainer as nullable because only some layout variants declare
        // it; null means the list fills the screen.
        if (binding.settingContainer != null) {
            // replace keeps one page beside the list at a time, and nothing is added to the back
            // stack, so Back does not step through pages.
            childFragmentManager.beginTransaction().replace(R.id.settingContainer, page).commit()
        } else {
            (activity as? MainActivity)?.show(page, page.javaClass.name)
        }
    }

    companion object Factory {
        fun create(): SettingsFragment = SettingsFragment()
    }
}
