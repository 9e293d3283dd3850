/*
 * A ScopedViewModel running on the given UI dispatcher that keeps a data source and a preferences
 * handler as private fields.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import preferences.PreferencesHandler
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class StatisticsLatestUseViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val dataSource: DataSource,
    private val preferencesHandler: PreferencesHandler
) : ScopedViewModel(uiDispatcher)
