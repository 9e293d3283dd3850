/*
 * Holds user-list, list-editing and product use cases but declares no members, so it adds nothing
 * to BaseViewModel.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import listsdata.EditUserListUseCase
import records.ProductUseCaseImpl
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class EditUserListViewModel(
    private val userListsUseCase: UserListsUseCase,
    private val editUserListUseCase: EditUserListUseCase,
    private val productUseCaseImpl: ProductUseCaseImpl
) : BaseViewModel()
