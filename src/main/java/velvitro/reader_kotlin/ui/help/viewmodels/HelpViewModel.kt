/*
 * A BaseViewModel that keeps a screen-events use case and declares nothing else.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import usecases.ScreenEventsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class HelpViewModel(
    private val screenEventsUseCase: ScreenEventsUseCase
) : BaseViewModel()
