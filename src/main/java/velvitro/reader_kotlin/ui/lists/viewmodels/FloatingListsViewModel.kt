/*
 * Holds a FloatingListsUseCase and declares no members beyond those of BaseViewModel.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import listsdata.FloatingListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class FloatingListsViewModel(
    private val floatingListsUseCase: FloatingListsUseCase
) : BaseViewModel()
