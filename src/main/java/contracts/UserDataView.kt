package contracts

/** The edit profile screen, as its presenter drives it. */
interface UserDataView {
    fun setSaveEnabled(enabled: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showSaveSuccess()
    fun showSaveError()
}
