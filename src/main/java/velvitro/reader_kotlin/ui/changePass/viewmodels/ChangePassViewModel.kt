/*
 * A ScopedViewModel, built on the given UI dispatcher, that keeps the user-lists, change-password
 * and password-rules use cases it receives and declares no members of its own.
 */
package velvitro.reader_kotlin.ui.changePass.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import usecases.ChangePasswordUseCase
import usecases.UserListsUseCase
import usecases.PasswordRulesUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChangePassViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userListsUseCase: UserListsUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val passwordRulesUseCase: PasswordRulesUseCase
) : ScopedViewModel(uiDispatcher)
