/*
 * Creates a bare FrameLayout as the container and, only on first creation, puts a
 * RecordInfoFragment in it under a fixed tag. After a restore, the child fragment manager brings
 * back the one it had. As the RecordListener, it turns the info screen's requests into navigation
 * on the hosting activity when that activity is a MainView. Other requests become added fragments,
 * the browser, or simple list dialogs from showList. In those dialogs, picking an issue, RSS item
 * or descendant opens that record.
 */
package velvitro.reader.record.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import author.Author
import cm.RecordData
import com.velvitro.bibliotheek.R
import gm.PhysicalCatalog
import gm.Review
import holds.HoldsFragment
import loans.Loan
import mm.RecordInfoView
import mm.RecordListener
import navigation.BrowserLauncher
import records.RecordItem
import tabs.CatalogTab
import velvitro.reader.main.BaseFragment
import velvitro.reader.main.view.MainView

/**
 * Holds a record's detail screen ([RecordInfoFragment], which reads this fragment's arguments)
 * and carries out where its actions lead: other records, the reader, holds, the catalogue search
 * and the lists of copies, issues and reviews.
 */
class RecordFragment : BaseFragment(), RecordListener {

    /**
     * A getter, so each use re-reads the activity. When the activity is not a MainView or is gone,
     * the result is null and the navigation calls do nothing.
     */
    private val mainView: MainView? get() = activity as? MainView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.record_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        // Skipped on restore so the restored info fragment and its state aren't replaced.
        if (savedInstanceState == null) showRecord()
    }

    private fun showRecord() {
        childFragmentManager.beginTransaction()
            .replace(R.id.record_container, RecordInfoFragment.newInstance(), TAG_INFO).commit()
    }

    private fun showList(title: String, rows: List<String>, onPick: (Int) -> Unit = {}) {
        // onPick gets the tapped row's index, and each caller uses it on the same list it built
        // the rows from. The accept button only closes the dialog.
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setItems(rows.toTypedArray()) { _, which -> onPick(which) }
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null).show()
    }

    override fun openRecord(id: String) {
        mainView?.openRecord(id, CatalogTab.RECORD_SCREEN)
    }

    override fun openRssRecord(record: RecordItem) = openRecord(record.id)

    /** The info screen posts its loading view's show: its hide, once the loan opened or was refused, is posted after it. */
    override fun openLoan(loan: Loan) {
        mainView?.openBookReader(loan.id) { view?.post { (childFragmentManager.findFragmentByTag(TAG_INFO) as? RecordInfoView)?.hideLoading() } }
    }

    override fun showHolds() = addFragment(HoldsFragment(), "holds")

    override fun search(query: String, prefix: String) {
        // Prefix and query are joined, then encoded as one value: prefix "title:" and query "sea
        // wolf" become title%3Asea%20wolf.
        mainView?.navigateTo("catalog/search?query=" + Uri.encode(prefix + query), CatalogTab.RECORD_SCREEN)
    }

    override fun openWebView(title: String, link: String, recordTitle: String, readable: Boolean) = BrowserLauncher(link).open()

    override fun showInvalidLinkError() = showError(R.string.RECORD_INVALID_LINK)

    override fun showAllRss(coverUrl: String, rssRecord: RecordItem?) {
        // A null record gives an empty list, so the dialog has a title but no rows.
        val issues = rssRecord?.children.orEmpty()
        showList(getString(R.string.RSS_LAST_NUMBERS), issues.map { "${it.title} ${it.date}" }) { openRecord(issues[it].id) }
    }

    override fun showAllReviews(reviews: List<Review>) =
        showList(getString(R.string.REUSABLE_KEY_REVIEWS), reviews.map { "${it.name} (${it.rating.toInt()}): ${it.text}" })

    override fun onReviewsUpdated(reviews: List<Review>) {}

    override fun showPhysicalItem(item: PhysicalCatalog.PhysicalItem) =
        showList(item.location, listOf(item.status, item.barcode))

    override fun showPhysicalItems(items: List<PhysicalCatalog.PhysicalItem>, view: RecordInfoView) =
        showList(getString(R.string.RECORD_SHOW_PHYSICAL), items.map { "${it.location} · ${it.status}" }) {
            view.selectPhysicalItem(items[it].barcode)
        }

    override fun showPhysicalMagazines(magazines: List<PhysicalCatalog.PhysicalMagazine>) =
        showList(getString(R.string.RECORD_MAGAZINES), magazines.map { "${it.title} ${it.year}" })

    override fun showPhysicalDescendants(descendants: List<PhysicalCatalog.PhysicalDescendant>) =
        showList(getString(R.string.RECORD_DESCENDANTS), descendants.map { it.title }) { openRecord(descendants[it].id) }

    override fun showIssueDates(record: RecordData) {
        val issues = record.children.orEmpty()
        showList(getString(R.string.RECORD_ISSUE_DATES), issues.map { it.date }) { openRecord(issues[it].id) }
    }

    override fun onAuthorFollowed(author: Author) {}

    override fun onAuthorUnfollowed(author: Author) {}

    /**
     * Puts a fresh info fragment in place of the current one.
     */
    override fun retry() = showRecord()

    companion object {
        private const val TAG_INFO = "record_info"

        @JvmStatic
        fun newInstance(recordId: String) = RecordFragment().apply { arguments = bundleOf("bundler_record_id" to recordId) }
    }
}
