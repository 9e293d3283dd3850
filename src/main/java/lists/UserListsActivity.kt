/*
 * A screen on the app's BaseActivity that declares no members of its own.
 */
package lists

import velvitro.reader.main.BaseActivity

class UserListsActivity : BaseActivity()
