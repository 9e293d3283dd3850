/*
 * Holds nine constructor dependencies, the use cases it is given plus a UiCoroutineScope. It
 * declares no members, so it behaves as a plain BaseViewModel.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import app.binding.UiCoroutineScope
import usecases.ChangePreferredUserIdUseCase
import usecases.CheckConnectionUseCase
import usecases.DeleteFollowedLib
import usecases.FollowedLibBooksUseCase
import usecases.FollowedLibs
import usecases.GetPreviousActiveLibraryUC
import usecases.ProcessLibraryMetadata
import usecases.SwitchLibUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class UserListsViewModel(
    private val followedLibs: FollowedLibs,
    private val processLibraryMetadata: ProcessLibraryMetadata,
    private val deleteFollowedLib: DeleteFollowedLib,
    private val switchLibUseCase: SwitchLibUseCase,
    private val checkConnectionUseCase: CheckConnectionUseCase,
    private val changePreferredUserIdUseCase: ChangePreferredUserIdUseCase,
    private val uiCoroutineScope: UiCoroutineScope,
    private val followedLibBooksUseCase: FollowedLibBooksUseCase,
    private val getPreviousActiveLibraryUC: GetPreviousActiveLibraryUC
) : BaseViewModel()
