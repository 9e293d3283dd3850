package velvitro.reader_kotlin.ui.lists.viewmodels

import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import listsdata.FListUseCaseImpl
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class OwnUserListsViewModel(
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val fListUseCaseImpl: FListUseCaseImpl,
    private val followUseCase: FollowUseCase,
    private val favoritesUseCase: FavoritesUseCase
) : BaseViewModel()
