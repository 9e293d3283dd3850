package velvitro.reader_kotlin.ui.lists.viewmodels

import follow.FollowUseCase
import listsdata.UserListDetailUseCase
import listsdata.UserListRecordsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class UserListDetailViewModel(
    private val userListDetailUseCase: UserListDetailUseCase,
    private val followUseCase: FollowUseCase,
    private val userListRecordsUseCase: UserListRecordsUseCase
) : BaseViewModel()
