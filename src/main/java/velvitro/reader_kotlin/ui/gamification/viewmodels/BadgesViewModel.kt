/*
 * A ScopedViewModel on the given UI dispatcher that keeps a badges use case and declares no
 * members.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamificationdata.BadgesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class BadgesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val badgesUseCase: BadgesUseCase
) : ScopedViewModel(uiDispatcher)
