/*
 * Shows the patron's favourite records from FavoritesViewModel as a plain text list, one "title ·
 * author" row per record. Each list the view model publishes replaces the adapter and the click
 * listener, and the empty view is shown when the list is empty. Errors are observed as events and
 * shown by their message. Removing a record goes through a confirm dialog, and the rows change
 * when the view model publishes a new list.
 */
package favorites

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.velvitro.bibliotheek.R
import org.koin.android.ext.android.inject
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel

/** The patron's favourite records; tapping one offers to remove it from the favourites. */
class FavoritesFragment : BaseFragment() {

    private val viewModel: FavoritesViewModel by inject()

    override fun getLayoutId() = R.layout.screen_titled_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.screen_title).setText(R.string.favorites_title)
        view.findViewById<TextView>(R.id.empty_view).setText(R.string.favorites_empty)
        val list = view.findViewById<ListView>(R.id.screen_list)
        viewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            showEmptyResults(favorites.isEmpty())
            list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, favorites.map { "${it.title} · ${it.author}" })
            // The listener indexes the same list the adapter was built from, so a tapped position
            // always maps to its own record.
            list.setOnItemClickListener { _, _, position, _ -> confirmRemove(favorites[position]) }
        }
        viewModel.error.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showError(it.message) } }
        viewModel.loadFavorites()
    }

    /**
     * Remove hands the record to the view model's deleteFavorite; the keep button only dismisses
     * the dialog.
     */
    private fun confirmRemove(record: BuRecord) =
        showConfirmDialog(-1, R.string.favorites_remove_question, R.string.favorites_remove, { _, _ -> viewModel.deleteFavorite(record) },
            R.string.screens_keep, { dialog, _ -> dialog.dismiss() })
}
