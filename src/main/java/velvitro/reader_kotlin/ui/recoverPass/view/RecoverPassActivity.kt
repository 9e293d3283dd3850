/*
 * Declares a BaseActivity subclass with no members of its own.
 */
package velvitro.reader_kotlin.ui.recoverPass.view

import velvitro.reader.main.BaseActivity

class RecoverPassActivity : BaseActivity()
