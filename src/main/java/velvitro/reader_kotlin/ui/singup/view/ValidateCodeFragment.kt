/*
 * A fragment that adds nothing of its own to BaseFragment.
 */
package velvitro.reader_kotlin.ui.singup.view

import velvitro.reader.main.BaseFragment

class ValidateCodeFragment : BaseFragment()
