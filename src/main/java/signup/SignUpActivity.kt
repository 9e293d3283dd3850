/*
 * An activity that extends BaseActivity and adds no members of its own.
 */
package signup

import velvitro.reader.main.BaseActivity

class SignUpActivity : BaseActivity()
