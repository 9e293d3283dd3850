package velvitro.reader_kotlin.ui.holds.viewmodels

import usecases.ActivateHoldUseCase
import usecases.DeleteHoldUseCase
import usecases.ProcessBlacklisted
import usecases.ProcessHolds
import usecases.SendHoldUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class HoldsViewModel(
    private val processHolds: ProcessHolds,
    private val processBlacklisted: ProcessBlacklisted,
    private val sendHoldUseCase: SendHoldUseCase,
    private val deleteHoldUseCase: DeleteHoldUseCase,
    private val activateHoldUseCase: ActivateHoldUseCase
) : BaseViewModel()
