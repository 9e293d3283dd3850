/*
 * Binds one loan into a row whose three views are looked up once, when the holder is made, and
 * then reused for each loan bound later. Every bind replaces the tag and all three click
 * listeners, so a recycled row never acts on its previous loan; taps, long taps and the download
 * button all go to the shared presenter.
 */
package velvitro.reader.library.presenter.adapter.model

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import itemviews.ItemView
import loans.Loan
import presenters.LibraryPresenter

/** A loan's row: its title and author, tagged with the loan; its button downloads the loan's file. */
class LibraryViewHolder(view: View, private val presenter: LibraryPresenter) : RecyclerView.ViewHolder(view), ItemView {

    private val title: TextView = view.findViewById(R.id.library_item_title)
    private val author: TextView = view.findViewById(R.id.library_item_author)
    private val download: View = view.findViewById(R.id.library_item_download)

    fun bind(loan: Loan) {
        itemView.tag = loan
        title.text = loan.title
        // A loan with no record leaves the author blank, because null text clears a TextView.
        author.text = loan.record?.author
        // GONE rather than INVISIBLE, so a downloaded loan's row takes no space for the button.
        download.visibility = if (loan.isDownloaded) View.GONE else View.VISIBLE
        itemView.setOnClickListener { presenter.openLoan(loan) }
        // Returning true marks the long tap as handled, so no plain click follows it.
        itemView.setOnLongClickListener { presenter.onLoanLongClicked(loan); true }
        download.setOnClickListener { presenter.onDownloadClicked(loan) }
    }
}
