package velvitro.reader.main.view

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import account.UserAccountFragment
import app.banner.CatalogFragment
import app.history.HistoryFragment
import app.more.MoreFragment
import bookmarks.Bookmark
import catalog.SearchResultsFragment
import bookshelf.LoanRepository
import bookshelf.views.BookshelfFragment
import lists.UserListDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import launcher.OpenManager
import org.koin.android.ext.android.get
import preferences.PreferencesHandler
import velvitro.reader.base.view.App
import velvitro.reader.library.view.LibraryFragment
import velvitro.reader.logIn.view.LoginActivity
import navigation.BrowserLauncher
import tabs.CatalogTab
import velvitro.reader.main.BaseActivity
import velvitro.reader.main.BaseFragment
import velvitro.reader.record.view.RecordFragment
import zo.OpenRecord

/**
 * The main screen: the Catalog, Bookshelf and More tabs over one container, where the screens
 * they open are stacked. Started with the action "action_user_logout", it closes the account and
 * goes back to the login screen; started with a record id (EXTRA_RECORD_ID), it opens that record.
 */
class MainActivity : BaseActivity(), MainView {

    private lateinit var tabs: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == ACTION_LOGOUT) {
            logout()
            return
        }
        setContentView(R.layout.activity_main)
        tabs = findViewById(R.id.main_tabs)
        tabs.inflateMenu(R.menu.main_tabs)
        tabs.setOnItemSelectedListener { item -> showTab(item.itemId); true }
    }

    /** The first tab is shown once the activity is resumed, since the tab screens load only then. */
    override fun onPostResume() {
        super.onPostResume()
        if (!isFinishing && shownScreens().isEmpty()) {
            showTab(tabs.selectedItemId)
            intent.getStringExtra(EXTRA_RECORD_ID)?.let { openRecord(it, CatalogTab.RECORD_SCREEN) }
            // Another screen (the followed authors) asked for a catalogue search.
            if (intent.action == Intent.ACTION_SEARCH) navigateToSection(intent.getStringExtra(SearchManager.QUERY).orEmpty(), CatalogTab.LISTS)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == ACTION_LOGOUT) logout()
    }

    private fun logout() {
        App.closeAccount()
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * The tab screens stay added and are shown and hidden, so that each loads its content in
     * onHiddenChanged(false); a new one is added hidden first for that call to come.
     */
    private fun showTab(itemId: Int) {
        val fm = supportFragmentManager
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val tag = itemId.toString()
        val screen = fm.findFragmentByTag(tag) ?: newTab(itemId).also { fm.beginTransaction().add(R.id.main_container, it, tag).hide(it).commitNow() }
        fm.beginTransaction().apply { shownScreens().filter { it !== screen }.forEach { hide(it) } }.show(screen).commitNow()
        (screen as? BaseFragment)?.onVisible()
        showTabs()
    }

    private fun newTab(itemId: Int): Fragment = when (itemId) {
        R.id.tab_bookshelf -> BookshelfFragment.newInstance()
        R.id.tab_more -> MoreFragment.create()
        else -> CatalogFragment.newInstance()
    }

    private fun shownScreens() = supportFragmentManager.fragments.filter { it.id == R.id.main_container && !it.isHidden }

    /**
     * Opens a screen over the current one; back returns to it. Like a tab, it is added hidden and
     * then shown, so that a screen which loads in onHiddenChanged(false) loads.
     */
    fun show(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply { shownScreens().forEach { hide(it) } }
            .add(R.id.main_container, fragment, tag).hide(fragment).addToBackStack(tag).commit()
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.beginTransaction().show(fragment).commitNow()
    }

    override fun openRecord(id: String, tab: CatalogTab) = show(RecordFragment.newInstance(id), "record")

    override fun openResult(id: String) = navigateToSection(id, CatalogTab.CATALOG)

    /** A loan's Info opens its record; a list (LISTS) opens its detail. */
    override fun openSection(recordId: String, tab: CatalogTab) =
        if (tab == CatalogTab.LISTS) startActivity(Intent(this, UserListDetailActivity::class.java)
            .putExtra(UserListDetailActivity.EXTRA_LIST_ID, recordId.toInt())) else openRecord(recordId, tab)

    /** A catalogue section is shown as the search of its records. */
    fun navigateToSection(section: String, tab: CatalogTab) = navigateTo("catalog/search?query=" + Uri.encode(section), tab)

    /** An external address opens in the browser; a catalogue search (catalog/search?query=…) shows its results. */
    override fun navigateTo(id: String, tab: CatalogTab) = if (id.startsWith("http")) BrowserLauncher(id).open()
        else show(SearchResultsFragment.newInstance(Uri.parse(id).getQueryParameter("query").orEmpty()), "results")

    /**
     * Opens a loan, given by its id or its record's (the history gives either), as the bookshelf
     * opens it, through [OpenRecord]'s checks: one that cannot open, such as an expired one, gets
     * the bookshelf's message. [onDone] runs once the loan has opened or been refused.
     */
    override fun openBookReader(bookId: String, onDone: () -> Unit) {
        lifecycleScope.launch {
            val recordId = runCatching { get<LoanRepository>().loanById(bookId) }.getOrNull()?.recordId ?: bookId
            get<OpenRecord>()(recordId, false, get<PreferencesHandler>().getPatronId(), "")
                .catch {
                    onDone()
                    showErrorMessageRes(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE, Toast.LENGTH_LONG)
                }
                .collect { OpenManager(this@MainActivity).open(it, false); onDone() }
        }
    }

    override fun showWarning(message: String) = showAlertDialog("", message, R.string.REUSABLE_KEY_ACCEPT) { d, _ -> d.dismiss() }

    /** The loan list of the older design (LibraryFragment) is where a loan's bookmark leads. */
    override fun openBookInfo(bookmark: Bookmark) = show(LibraryFragment(), "library")

    override fun showEmptyHistory() {}
    /** After a hold placed from the history, the history screen loads again from its first page. */
    override fun showHistoryContent() {
        (supportFragmentManager.findFragmentByTag(HistoryFragment::class.java.name) as? HistoryFragment)?.onHiddenChanged(false)
    }
    override fun showTabs() {
        tabs.visibility = View.VISIBLE
    }

    override fun hideTabs() {
        tabs.visibility = View.GONE
    }

    override fun openUserProfile() = show(UserAccountFragment.newInstance(), "account")

    override fun changeProfilePicture() = onUserPhotoClicked()

    /** Opens a photo selector; the app has no way to send the chosen picture to the library. */
    override fun onUserPhotoClicked() {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null))
    }

    override fun onMoreShown() {}
    override fun onMoreHidden() {}
    override fun onRecommendationsChanged() {
        (supportFragmentManager.findFragmentByTag(R.id.tab_catalog.toString()) as? CatalogFragment)?.reloadCatalog()
    }

    companion object {
        const val ACTION_LOGOUT = "action_user_logout"
        const val EXTRA_RECORD_ID = "record_id"
    }
}
