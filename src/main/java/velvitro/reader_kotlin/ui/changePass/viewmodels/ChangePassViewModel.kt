package velvitro.reader_kotlin.ui.changePass.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import usecases.ChangePasswordUseCase
import usecases.JListUseCaseImpl
import usecases.PasswordRulesUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChangePassViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val passwordRulesUseCase: PasswordRulesUseCase
) : ScopedViewModel(uiDispatcher)
