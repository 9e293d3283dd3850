/*
 * Declares what screens hosted in the main screen may ask of it. This is chiefly navigation by id
 * and catalogue tab, plus the book reader with an optional completion callback, tab visibility and
 * warnings. RecordFragment reaches it by casting its activity.
 */
package velvitro.reader.main.view

import bookmarks.Bookmark
import tabs.CatalogTab

/** The main screen, as the screens inside it call it. */
interface MainView {
    fun showEmptyHistory()
    fun showHistoryContent()
    fun openBookReader(bookId: String, onDone: () -> Unit = {})
    fun showTabs()
    fun hideTabs()
    fun openRecord(id: String, tab: CatalogTab)
    fun openResult(id: String)
    fun changeProfilePicture()
    fun onUserPhotoClicked()
    fun navigateTo(id: String, tab: CatalogTab)
    fun showWarning(message: String)
    fun openBookInfo(bookmark: Bookmark)
    fun openSection(recordId: String, tab: CatalogTab)
    fun openUserProfile()
    fun onMoreShown()
    fun onMoreHidden()
    fun onRecommendationsChanged()
}
