/*
 * Declares a BaseViewModel subclass with no members of its own.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class QuestionViewModel : BaseViewModel()
