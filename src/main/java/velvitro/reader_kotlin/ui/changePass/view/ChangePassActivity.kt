/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package velvitro.reader_kotlin.ui.changePass.view

import velvitro.reader.main.BaseActivity

class ChangePassActivity : BaseActivity()
