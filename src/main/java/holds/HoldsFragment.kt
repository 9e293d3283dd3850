/*
 * Lists the patron's holds from HoldsViewModel, one text row per hold built from its title, status
 * and position. Each list the view model publishes replaces the adapter and the click listener,
 * and the empty view is shown when there are no holds. Errors are observed as events and shown by
 * their message. Cancelling a hold goes through a confirm dialog that hands the Hold to the view
 * model.
 */
package holds

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.velvitro.bibliotheek.R
import model.Hold
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel

/** The patron's holds; tapping one offers to cancel it. */
class HoldsFragment : BaseFragment() {

    private val viewModel: HoldsViewModel by inject()

    override fun getLayoutId() = R.layout.screen_titled_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.screen_title).setText(R.string.holds_title)
        setToolbarTitle(getString(R.string.holds_title))
        view.findViewById<TextView>(R.id.empty_view).setText(R.string.holds_empty)
        val list = view.findViewById<ListView>(R.id.screen_list)
        viewModel.holds.observe(viewLifecycleOwner) { holds ->
            showEmptyResults(holds.isEmpty())
            // Each element pairs a Hold with its title; destructuring supplies both to the
            // holds_row format string.
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, holds.map { (hold, title) ->
                getString(R.string.holds_row, title, hold.status, hold.position)
            })
            // first is the Hold of the tapped row, read from the same list that built the adapter.
            list.setOnItemClickListener { _, _, position, _ -> confirmCancel(holds[position].first) }
        }
        viewModel.error.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showError(it.message) } }
        viewModel.loadHolds()
    }

    private fun confirmCancel(hold: Hold) =
        showConfirmDialog(-1, R.string.holds_cancel_question, R.string.holds_cancel, { _, _ -> viewModel.cancelHold(hold) },
            R.string.screens_keep, { dialog, _ -> dialog.dismiss() })
}
