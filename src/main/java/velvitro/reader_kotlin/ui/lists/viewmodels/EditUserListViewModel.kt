package velvitro.reader_kotlin.ui.lists.viewmodels

import listsdata.EditUserListUseCase
import records.ProductUseCaseImpl
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class EditUserListViewModel(
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val editUserListUseCase: EditUserListUseCase,
    private val productUseCaseImpl: ProductUseCaseImpl
) : BaseViewModel()
