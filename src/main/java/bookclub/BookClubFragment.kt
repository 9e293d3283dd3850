/*
 * Lists the book clubs from the view model's adapter and shows a message for the error and empty
 * states. State is collected only while the view is started, and club taps reach the fragment as
 * one-shot events that open ExternalLinkActivity with the url and title. The configuration and the
 * clubs are requested last, after both observers are attached.
 */
package bookclub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.BaseFragment
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ContentState
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ViewState
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity

/** The book clubs of the patron's library; a club opens its page in the external link screen. */
class BookClubFragment : BaseFragment() {

    private val viewModel: BookClubViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_book_club

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.BOOK_CLUB_TITLE))
        view.findViewById<RecyclerView>(R.id.bookClubList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = viewModel.adapter
        }
        val message = view.findViewById<TextView>(R.id.bookClubMessage)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The message hides only for Idle or for content that has items. Otherwise it shows
            // the error text for Error and the empty text for every other state.
            viewModel.viewState.collect { state ->
                message.visibility = if (state is ViewState.Content && state.contentState == ContentState.HasItems
                    || state == ViewState.Idle) View.GONE else View.VISIBLE
                message.setText(if (state == ViewState.Error) R.string.REUSABLE_KEY_GENERIC_ERROR else R.string.BOOK_CLUB_EMPTY)
            }
        }
        // getContentIfNotHandled yields the pair only once, so a re-observed event does not reopen
        // the page.
        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (url, title) ->
                startActivity(Intent(requireContext(), ExternalLinkActivity::class.java)
                    .putExtra(ExternalLinkActivity.BUNDLE_URL, url)
                    .putExtra(ExternalLinkActivity.BUNDLE_TITLE, title)
                    .putExtra("is_experience", true))
            }
        }
        viewModel.getConfiguration()
        viewModel.getBookClub()
    }
}
