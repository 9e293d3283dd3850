/*
 * Shows the patron's saved onboarding answers as a plain list, with a skip button.
 * OnboardingViewModel supplies the answers, a skipped event that closes the screen and error
 * events that show as alerts. loadAnswers is called only after all the observers are attached.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel

/** The patron's learning profile: the onboarding answers saved on the server, and skip. */
class OnboardingActivity : BaseActivity() {

    private val viewModel: OnboardingViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_titled_list)
        findViewById<TextView>(R.id.screen_title).setText(R.string.onboarding_title)
        val empty = findViewById<TextView>(R.id.empty_view).apply { setText(R.string.onboarding_empty) }
        val list = findViewById<ListView>(R.id.screen_list)
        findViewById<Button>(R.id.screen_action).apply {
            setText(R.string.onboarding_skip)
            visibility = View.VISIBLE
            setOnClickListener { viewModel.skip() }
        }
        // Each emission builds a new ArrayAdapter. A row is onboarding_row filled with the
        // question id and the answers joined by ", ", so the answers "a" and "b" give "a, b".
        viewModel.answers.observe(this) { answers ->
            empty.visibility = if (answers.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, answers.map {
                getString(R.string.onboarding_row, it.questionId, it.answers.joinToString())
            })
        }
        // The screen closes only after the server call in skip has returned.
        viewModel.skipped.observe(this) { event -> event.getContentIfNotHandled()?.let { finish() } }
        // An exception without a message shows the generic error text.
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        viewModel.loadAnswers()
    }
}
