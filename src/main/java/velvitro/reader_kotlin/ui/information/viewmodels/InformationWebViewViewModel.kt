package velvitro.reader_kotlin.ui.information.viewmodels

import usecases.InformationWebViewUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class InformationWebViewViewModel(
    private val informationWebViewUseCase: InformationWebViewUseCase
) : BaseViewModel()
