/*
 * Sends a menu item id to its destination. Fragment rows go to MainActivity.show, activity rows
 * get an explicit intent started from the host activity, and the support row calls
 * ColorUtils.openSupport with the library name read from PreferencesHandler through Koin. Nothing
 * happens unless the context is a FragmentActivity, and fragment rows also need it to be a
 * MainActivity.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import account.UserAccountFragment
import app.challenges.views.ChallengesMainFragment
import app.challenges.views.ChallengesMainTabletFragment
import app.history.HistoryFragment
import app.notifications.NotificationFragment
import app.gamification.ranking.ResumeRankingFragment
import bookclub.BookClubFragment
import com.velvitro.bibliotheek.R
import help.HelpFragment
import holds.HoldsFragment
import information.InformationWebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.PreferencesHandler
import purchasesuggestions.PurchaseSuggestionsActivity
import reminder.ReminderActivity
import settings.fragment.SettingsFragment
import statistics.StatisticsFragment
import utils.ColorUtils
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity

/**
 * Opens the screen of a More menu row: an activity, or a fragment over the main screen's
 * current one. A row whose screen the app does not hold opens nothing.
 */
class LinkOpener(private val context: Context?, private val id: Int) : KoinComponent {

    fun open() {
        val activity = context as? FragmentActivity ?: return
        // The when has no else, so an id outside this list opens nothing.
        when (id) {
            R.id.settings -> show(activity, SettingsFragment.create())
            R.id.nav_hold -> show(activity, HoldsFragment())
            R.id.nav_gamification -> show(activity, ResumeRankingFragment.newInstance())
            R.id.nav_statistics -> show(activity, StatisticsFragment())
            R.id.nav_bookclub -> show(activity, BookClubFragment())
            R.id.nav_purchase_suggestion -> start(activity, PurchaseSuggestionsActivity::class.java)
            R.id.nav_introduction -> start(activity, IntroductionActivity::class.java)
            R.id.nav_on_boarding -> start(activity, OnboardingActivity::class.java)
            R.id.nav_info -> start(activity, InformationWebViewActivity::class.java)
            R.id.nav_history -> show(activity, HistoryFragment.newInstance())
            R.id.nav_notification -> show(activity, NotificationFragment.newInstance())
            // ColorUtils.isTablet picks which challenges fragment is built.
            R.id.nav_challenges -> show(activity, if (ColorUtils.isTablet()) ChallengesMainTabletFragment.newInstance() else ChallengesMainFragment.newInstance())
            R.id.account -> show(activity, UserAccountFragment.newInstance())
            R.id.nav_help -> show(activity, HelpFragment())
            R.id.nav_reminder -> start(activity, ReminderActivity::class.java)
            // The PreferencesHandler is looked up at click time; with no library stored, null is
            // passed as the name.
            R.id.nav_support -> ColorUtils.openSupport(get<PreferencesHandler>().getLibrary()?.name)
        }
    }

    /**
     * The fragment's class name doubles as its tag; from any other FragmentActivity the fragment
     * is built but never shown.
     */
    private fun show(activity: FragmentActivity, screen: Fragment) {
        (activity as? MainActivity)?.show(screen, screen.javaClass.name)
    }

    private fun start(activity: FragmentActivity, screen: Class<out Activity>) {
        // Started from the activity itself, so unlike a start from the application context it
        // needs no FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(Intent(activity, screen))
    }
}
