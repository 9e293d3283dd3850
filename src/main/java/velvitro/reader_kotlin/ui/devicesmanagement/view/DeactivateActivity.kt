/*
 * A BaseActivity with no overrides, so it behaves as BaseActivity does.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.view

import velvitro.reader.main.BaseActivity

class DeactivateActivity : BaseActivity()
