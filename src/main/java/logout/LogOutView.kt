package logout

/** A screen that signs the patron out and shows how that goes. */
interface LogOutView {
    fun showLogoutProgress()
    fun hideLogoutProgress()
    fun showLogoutNoInternetError()
    fun signOutFromGoogle()
    fun onLogoutSuccess()
}
