package velvitro.reader_kotlin.ui.favorites.viewmodels

import favoritesdata.FavoritesListUseCase
import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class FavoritesViewModel(
    private val favoritesUseCase: FavoritesUseCase,
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val favoritesListUseCase: FavoritesListUseCase,
    private val followUseCase: FollowUseCase
) : BaseViewModel()
