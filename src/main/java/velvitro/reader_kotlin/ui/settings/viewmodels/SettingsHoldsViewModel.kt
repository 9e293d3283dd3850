package velvitro.reader_kotlin.ui.settings.viewmodels

import usecases.SendHoldUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SettingsHoldsViewModel(
    private val sendHoldUseCase: SendHoldUseCase
) : BaseViewModel()
