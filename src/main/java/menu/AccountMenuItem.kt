package menu

import androidx.annotation.StringRes

/** A row of the account menu: the action it starts and its title. */
data class AccountMenuItem(val id: Int, @StringRes val title: Int)
