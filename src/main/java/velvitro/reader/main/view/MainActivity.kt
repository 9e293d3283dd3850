package velvitro.reader.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import bookmarks.Bookmark
import com.velvitro.bibliotheek.R
import navigation.BrowserLauncher
import tabs.CatalogTab
import velvitro.reader.main.BaseActivity
import velvitro.reader.record.view.RecordFragment
import view.ReaderActivity

/**
 * The plain form of the main screen (issue 7 holds the full one): one container where the
 * screens it opens are stacked. The tab and profile calls of [MainView] change nothing here.
 */
class MainActivity : BaseActivity(), MainView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.main_container })
    }

    private fun show(fragment: androidx.fragment.app.Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment, tag).addToBackStack(tag).commit()
    }

    override fun openRecord(id: String, tab: CatalogTab) = show(RecordFragment.newInstance(id), "record")

    override fun openResult(id: String) = openRecord(id, CatalogTab.CATALOG)

    override fun openSection(recordId: String, tab: CatalogTab) = navigateToSection(recordId, tab)

    /** A catalogue section is shown as the search of its records. */
    fun navigateToSection(section: String, tab: CatalogTab) = navigateTo("catalog/search?query=" + Uri.encode(section), tab)

    override fun navigateTo(id: String, tab: CatalogTab) = BrowserLauncher(
        if (id.startsWith("http")) id else utils.AppSession.getInstance().baseUrl + id).open()

    override fun openBookReader(bookId: String) {
        startActivity(Intent(this, ReaderActivity::class.java).putExtra(ReaderActivity.EXTRA_BOOK_ID, bookId))
    }

    override fun showWarning(message: String) = showAlertDialog("", message, R.string.REUSABLE_KEY_ACCEPT) { d, _ -> d.dismiss() }

    override fun openBookInfo(bookmark: Bookmark) {}
    override fun showEmptyHistory() {}
    override fun showHistoryContent() {}
    override fun showTabs() {}
    override fun hideTabs() {}
    override fun changeProfilePicture() {}
    override fun onUserPhotoClicked() {}
    override fun openUserProfile() {}
    override fun onMoreShown() {}
    override fun onMoreHidden() {}
    override fun onRecommendationsChanged() {}
}
