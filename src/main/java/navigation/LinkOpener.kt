package navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvitro.bibliotheek.R
import settings.fragment.SettingsFragment

/**
 * Opens the screen of a More menu row, over the screen of the given activity. A row whose screen
 * the app does not hold opens nothing.
 */
class LinkOpener(private val context: Context?, private val id: Int) {

    fun open() {
        val activity = context as? FragmentActivity ?: return
        val screen: Fragment = when (id) {
            R.id.settings -> SettingsFragment.create()
            else -> return
        }
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, screen)
            .addToBackStack(null)
            .commit()
    }
}
