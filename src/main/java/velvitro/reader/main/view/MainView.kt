package velvitro.reader.main.view

import tabs.CatalogTab

/**
 * The main screen as its fragments call it: navigation between its sections and the tabs.
 */
interface MainView {
    fun showTabs()
    fun hideTabs()
    fun navigateTo(id: String, tab: CatalogTab)
    fun openRecord(id: String, tab: CatalogTab)
    fun openResult(id: String)
    fun openSection(recordId: String, tab: CatalogTab)
    fun openBookReader(bookId: String)
    fun openUserProfile()
    fun onUserPhotoClicked()
    fun changeProfilePicture()
    fun onMoreShown()
    fun onMoreHidden()
    fun onRecommendationsChanged()
    fun showWarning(message: String)
    fun showEmptyHistory()
    fun showHistoryContent()
}
