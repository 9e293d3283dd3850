package velvitro.reader.main.view

import tabs.CatalogTab

/** The main screen, as the fragments it hosts call it. */
interface MainView {
    fun navigateTo(id: String, tab: CatalogTab)
    fun openRecord(id: String, tab: CatalogTab)
    fun openResult(id: String)
    fun openSection(id: String, tab: CatalogTab)
    fun openBookReader(bookId: String)
    fun openUserProfile()
    fun onUserPhotoClicked()
    fun changeProfilePicture()
    fun showTabs()
    fun hideTabs()
    fun onMoreShown()
    fun onMoreHidden()
    fun onRecommendationsChanged()
    fun showWarning(message: String)
    fun showEmptyHistory()
    fun showHistoryContent()
}
