/*
 * Feeds a RecyclerView from the presenter's loans: the count and each bound row read
 * presenter.loans by position, and every row holder gets the same presenter so that its taps go
 * back to it. Attaching the adapter to a list asks the presenter to refresh.
 */
package velvitro.reader.library.presenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import presenters.LibraryPresenter
import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder

/** The rows of the presenter's loans; the list's first attachment loads them. */
class LibraryAdapter(private val presenter: LibraryPresenter) : RecyclerView.Adapter<LibraryViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LibraryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_library_loan, parent, false), presenter)

    /**
     * The position indexes presenter.loans directly, so it must stay within the size that
     * getItemCount last reported.
     */
    override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) = holder.bind(presenter.loans[position])

    override fun getItemCount() = presenter.loans.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = presenter.refreshLibrary()
}
