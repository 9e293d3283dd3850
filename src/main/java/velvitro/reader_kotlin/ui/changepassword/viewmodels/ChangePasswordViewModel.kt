package velvitro.reader_kotlin.ui.changepassword.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import usecases.ChangePasswordUseCase
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChangePasswordViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val changePasswordUseCase: ChangePasswordUseCase
) : ScopedViewModel(uiDispatcher)
