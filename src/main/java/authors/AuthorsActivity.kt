/*
 * An activity that takes all its behaviour from BaseActivity.
 */
package authors

import velvitro.reader.main.BaseActivity

class AuthorsActivity : BaseActivity()
