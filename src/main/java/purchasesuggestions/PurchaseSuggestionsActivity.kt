/*
 * Lists the purchase suggestions that the view model publishes, each as a row of its title and
 * date, with the empty message shown when there are none. Every new list replaces both the adapter
 * and the click handler, so a tapped position indexes the list on screen. Tapping asks for
 * confirmation, then hands the suggestion to the view model's delete. Errors arrive as events.
 */
package purchasesuggestions

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.velvitro.bibliotheek.R
import model.PurchaseSuggestion
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseActivity
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel

/** The patron's purchase suggestions; tapping one offers to delete it. */
class PurchaseSuggestionsActivity : BaseActivity() {

    private val viewModel: PurchaseSuggestionsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_titled_list)
        findViewById<TextView>(R.id.screen_title).setText(R.string.suggestions_title)
        val empty = findViewById<TextView>(R.id.empty_view).apply { setText(R.string.suggestions_empty) }
        val list = findViewById<ListView>(R.id.screen_list)
        viewModel.suggestions.observe(this) { suggestions ->
            empty.visibility = if (suggestions.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, suggestions.map {
                getString(R.string.suggestions_row, it.title, it.date)
            })
            // suggestions comes from this emission, so positions match the rows built just above.
            list.setOnItemClickListener { _, _, position, _ -> confirmDelete(suggestions[position]) }
        }
        // An error is shown only when getContentIfNotHandled returns it, with the generic message
        // when the error has no message.
        viewModel.error.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showErrorAlert(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        viewModel.loadSuggestions()
    }

    private fun confirmDelete(suggestion: PurchaseSuggestion) =
        showTwoButtonDialog(-1, R.string.suggestions_delete_question, R.string.suggestions_delete,
            { _, _ -> viewModel.deleteSuggestion(suggestion) }, R.string.screens_keep, { dialog, _ -> dialog.dismiss() })
}
