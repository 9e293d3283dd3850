package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import devicesdata.DevicesListUseCase
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class DeactivateViewModel(
    private val devicesListUseCase: DevicesListUseCase,
    private val jListUseCaseImpl: JListUseCaseImpl
) : BaseViewModel()
