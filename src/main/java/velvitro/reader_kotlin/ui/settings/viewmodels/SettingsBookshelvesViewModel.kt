package velvitro.reader_kotlin.ui.settings.viewmodels

import usecases.BookshelfListUseCase
import usecases.ProcessBookshelfUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class SettingsBookshelvesViewModel(
    private val bookshelfListUseCase: BookshelfListUseCase,
    private val processBookshelfUseCase: ProcessBookshelfUseCase
) : BaseViewModel()
