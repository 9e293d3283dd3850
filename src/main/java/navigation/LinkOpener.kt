package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import bookclub.BookClubFragment
import com.velvitro.bibliotheek.R
import holds.HoldsFragment
import information.InformationWebViewActivity
import purchasesuggestions.PurchaseSuggestionsActivity
import settings.fragment.SettingsFragment
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/**
 * Opens the screen of a More menu row: an activity, or a fragment over the given activity's
 * screen. A row whose screen the app does not hold opens nothing.
 */
class LinkOpener(private val context: Context?, private val id: Int) {

    fun open() {
        val activity = context as? FragmentActivity ?: return
        when (id) {
            R.id.settings -> show(activity, SettingsFragment.create())
            R.id.nav_hold -> show(activity, HoldsFragment())
            R.id.nav_bookclub -> show(activity, BookClubFragment())
            R.id.nav_purchase_suggestion -> start(activity, PurchaseSuggestionsActivity::class.java)
            R.id.nav_introduction -> start(activity, IntroductionActivity::class.java)
            R.id.nav_on_boarding -> start(activity, OnboardingActivity::class.java)
            R.id.nav_info -> start(activity, InformationWebViewActivity::class.java)
        }
    }

    private fun show(activity: FragmentActivity, screen: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, screen)
            .addToBackStack(null)
            .commit()
    }

    private fun start(activity: FragmentActivity, screen: Class<out Activity>) {
        activity.startActivity(Intent(activity, screen))
    }
}
