/*
 * Holds a record RSS use case and a DataSource alongside its dispatcher, but declares no members
 * of its own.
 */
package velvitro.reader_kotlin.ui.records.viewModel

import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import records.RecordRssUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class RecordRssDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val recordRssUseCase: RecordRssUseCase,
    private val dataSource: DataSource
) : ScopedViewModel(uiDispatcher)
