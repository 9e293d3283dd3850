package velvitro.reader_kotlin.ui.settings.viewmodels

import usecases.LanguageListUseCase
import usecases.LanguageSettingsUseCase
import usecases.UserPreferencesUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class LanguageViewModel(
    private val languageSettingsUseCase: LanguageSettingsUseCase,
    private val languageListUseCase: LanguageListUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase
) : BaseViewModel()
