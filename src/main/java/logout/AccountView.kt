package logout

/** The account screen: it signs the patron out and shows their account data. */
interface AccountView : LogOutView {
    fun refreshAccountData()
}
