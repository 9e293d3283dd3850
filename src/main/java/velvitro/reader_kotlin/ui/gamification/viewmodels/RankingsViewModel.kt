/*
 * A ScopedViewModel on the given UI dispatcher that keeps a screen-events use case and a
 * DataSource, with no members of its own.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecases.ScreenEventsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class RankingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val screenEventsUseCase: ScreenEventsUseCase,
    private val dataSource: DataSource
) : ScopedViewModel(uiDispatcher)
