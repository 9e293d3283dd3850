/*
 * A BaseViewModel built with a DevicesListUseCase and a UserListsUseCase, both held as private
 * constructor properties.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import devicesdata.DevicesListUseCase
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class DeactivateViewModel(
    private val devicesListUseCase: DevicesListUseCase,
    private val userListsUseCase: UserListsUseCase
) : BaseViewModel()
