/*
 * Shows the catalogue records found for the query in its arguments, in a two-column grid under a
 * title that repeats the query. The search runs once per view, in the view lifecycle's scope, so
 * it stops when the view goes. A failure shows the generic error; otherwise showEmptyResults gets
 * whether nothing was found.
 */
package catalog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ch.IconFormat
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import records.RecordItem
import tabs.CatalogTab
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView

/** The catalogue's records for a search query, as the server finds them; a record opens its record screen. */
class SearchResultsFragment : BaseFragment() {

    private val dataSource: DataSource by inject()

    override fun getLayoutId() = R.layout.fragment_search_results

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing query argument becomes an empty string, and that is still searched.
        val query = requireArguments().getString(ARG_QUERY).orEmpty()
        view.findViewById<TextView>(R.id.screen_title).text = query
        val records = view.findViewById<RecyclerRecordsView>(R.id.search_records)
        records.layoutManager = GridLayoutManager(view.context, COLUMNS)
        // Only the tapped record's id is handed to openBook.
        records.onItemClickResource = { openBook(it.id, CatalogTab.CATALOG, false) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only this one request's records are shown; nothing loads more as the grid scrolls.
            runCatching { dataSource.getSearchByFilter(0, PAGE_SIZE, query, null, false, false, null).records }
                .onSuccess { found ->
                    showEmptyResults(found.isEmpty())
                    // Each result gets an empty format, so its IconFormat matches no kind and
                    // getIconResource returns 0.
                    records.setRecordItems(found.map { RecordItem(it.id, it.title, it.cover, IconFormat("")) })
                }.onFailure { showError(R.string.REUSABLE_KEY_GENERIC_ERROR) }
        }
    }

    companion object {
        private const val ARG_QUERY = "query"
        private const val COLUMNS = 2
        private const val PAGE_SIZE = 100

        /**
         * The query travels in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(query: String) = SearchResultsFragment().apply { arguments = bundleOf(ARG_QUERY to query) }
    }
}
