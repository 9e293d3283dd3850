/*
 * Builds the introduction screen in code on a shared titled-page layout and drives it from
 * IntroductionViewModel. The checkbox mirrors the stored recommendations flag, and the continue
 * button sends the checkbox state to be saved. A finished event moves on and closes the screen,
 * and errors from either loading or saving arrive as events that show an alert.
 */
package velvitro.reader_kotlin.ui.introduction.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.velvitro.bibliotheek.R
import navigation.NavigationHelper
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel

/** Shown after the first login: the patron chooses whether to see recommendations, then continues. */
class IntroductionActivity : BaseActivity() {

    private val viewModel: IntroductionViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_titled_page)
        findViewById<TextView>(R.id.screen_title).setText(R.string.introduction_title)
        findViewById<TextView>(R.id.screen_text).setText(R.string.introduction_text)
        // The checkbox is kept in a local so that the click listener and the flag observer below
        // both reach the same view.
        val option = findViewById<CheckBox>(R.id.screen_option).apply { setText(R.string.introduction_recommendations) }
        findViewById<Button>(R.id.screen_action).apply {
            setText(R.string.introduction_continue)
            visibility = View.VISIBLE
            setOnClickListener { viewModel.saveSettings(option.isChecked) }
        }
        // Each stored value both ticks the checkbox and makes it visible, so the checkbox appears
        // once loadSettings has answered.
        viewModel.showRecommendations.observe(this) {
            option.isChecked = it
            option.visibility = View.VISIBLE
        }
        viewModel.finished.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                // Navigation happens first, and then finish removes this screen so that back does
                // not return to it.
                NavigationHelper(this).navigate()
                finish()
            }
        }
        // An exception without a message falls back to the generic error text.
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        // Loading starts only after all the observers are in place.
        viewModel.loadSettings()
    }
}
