/*
 * A ScopedViewModel built on the UI dispatcher that keeps the points-info use case and a
 * DataSource, and declares nothing else.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import datasource.DataSource
import gamificationdata.PointsInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class PointsMoreInformationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val pointsInfoUseCase: PointsInfoUseCase,
    private val dataSource: DataSource
) : ScopedViewModel(uiDispatcher)
