package settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SettingsBindingBase
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseFragment

/**
 * The settings list (fragment_settings). A row opens its page beside the list where the layout has
 * room for it, else over the list.
 */
class SettingsFragment : BaseFragment() {

    private lateinit var binding: SettingsBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        binding.itemRowScreen.setOnClickListener { openPage(SettingsScreenFragment.create()) }
        binding.itemRecommendation.setOnClickListener { openPage(SettingsRecommendationsFragment.create()) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getRootView(): View = binding.root

    private fun openPage(page: Fragment) {
        if (binding.settingContainer != null) {
            childFragmentManager.beginTransaction().replace(R.id.settingContainer, page).commit()
        } else {
            parentFragmentManager.beginTransaction().replace(android.R.id.content, page).addToBackStack(null).commit()
        }
    }

    companion object Factory {
        fun create(): SettingsFragment = SettingsFragment()
    }
}
