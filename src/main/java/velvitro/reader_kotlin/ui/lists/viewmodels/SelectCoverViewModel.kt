/*
 * Declares a ScopedViewModel built on the given dispatcher, with no members of its own.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SelectCoverViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher)
