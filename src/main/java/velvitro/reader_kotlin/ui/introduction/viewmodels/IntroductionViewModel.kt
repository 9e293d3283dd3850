package velvitro.reader_kotlin.ui.introduction.viewmodels

import preferences.PreferencesHandler
import usecases.BookShelfSettingsUseCase
import usecases.ProcessRecommended
import usecases.RecommendationSharedPreferencesRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class IntroductionViewModel(
    private val recommendationSharedPreferencesRepository: RecommendationSharedPreferencesRepository,
    private val processRecommended: ProcessRecommended,
    private val bookShelfSettingsUseCase: BookShelfSettingsUseCase,
    private val userConfigPreferences: PreferencesHandler
) : BaseViewModel()
