/*
 * An empty BaseViewModel subclass; all its behaviour is inherited unchanged.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomProgressViewModel : BaseViewModel()
