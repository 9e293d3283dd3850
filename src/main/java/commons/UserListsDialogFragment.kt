/*
 * Declares a fragment that extends BaseFragment and adds no members.
 */
package commons

import velvitro.reader.main.BaseFragment

class UserListsDialogFragment : BaseFragment()
