/*
 * Declares a BaseActivity subclass with no members of its own.
 */
package velvitro.reader_kotlin.ui.lists.views

import velvitro.reader.main.BaseActivity

class EditUserListActivity : BaseActivity()
