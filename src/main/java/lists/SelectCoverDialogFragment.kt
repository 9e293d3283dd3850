/*
 * A page on the app's BaseFragment that declares no members of its own.
 */
package lists

import velvitro.reader.main.BaseFragment

class SelectCoverDialogFragment : BaseFragment()
