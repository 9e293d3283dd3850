/*
 * A BaseViewModel with no members of its own that keeps the followed-authors, user-lists and
 * author-detail use cases it is constructed with.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import authorsdata.AuthorDetailUseCase
import authorsdata.FollowedAuthorsUseCase
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class FollowedAuthorsDetailViewModel(
    private val followedAuthorsUseCase: FollowedAuthorsUseCase,
    private val userListsUseCase: UserListsUseCase,
    private val authorDetailUseCase: AuthorDetailUseCase
) : BaseViewModel()
