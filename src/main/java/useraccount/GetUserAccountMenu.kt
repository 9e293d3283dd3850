/*
 * Builds the account screen's menu as a fixed list, where each item pairs an AccountAction's id
 * with the string resource for its label.
 */
package useraccount

import account.UserAccountFragment.AccountAction
import com.velvitro.bibliotheek.R
import menu.AccountMenuItem

/** The rows of the account screen's menu, in the order shown. */
class GetUserAccountMenu {

    /**
     * Each call returns a new list of seven items, so moving an entry here moves its row on the
     * screen.
     */
    fun execute(): List<AccountMenuItem> = listOf(
        AccountMenuItem(AccountAction.EDIT_PROFILE.getId(), R.string.ACCOUNT_MENU_EDIT_PROFILE),
        AccountMenuItem(AccountAction.VIRTUAL_CARD.getId(), R.string.ACCOUNT_MENU_VIRTUAL_CARD),
        AccountMenuItem(AccountAction.CHANGE_PROFILE_PICTURE.getId(), R.string.ACCOUNT_MENU_PROFILE_PICTURE),
        AccountMenuItem(AccountAction.INVITATIONS.getId(), R.string.ACCOUNT_MENU_INVITATIONS),
        AccountMenuItem(AccountAction.CHANGE_PASS.getId(), R.string.ACCOUNT_MENU_CHANGE_PASSWORD),
        AccountMenuItem(AccountAction.LOGOUT.getId(), R.string.LOGOUT_BUTTON),
        AccountMenuItem(AccountAction.DELETE_ACCOUNT.getId(), R.string.ACCOUNT_MENU_DELETE_ACCOUNT)
    )
}
