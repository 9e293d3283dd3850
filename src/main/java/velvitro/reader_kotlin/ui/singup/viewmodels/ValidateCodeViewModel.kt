/*
 * A ScopedViewModel running on the given UI dispatcher that keeps the screen-events use case, the
 * validate-code use case and a data source as private fields.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import datasource.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import signupdata.ValidateCodeUseCase
import usecases.ScreenEventsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ValidateCodeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val screenEventsUseCase: ScreenEventsUseCase,
    private val validateCodeUseCase: ValidateCodeUseCase,
    private val dataSource: DataSource
) : ScopedViewModel(uiDispatcher)
