package velvitro.reader_kotlin.ui.onboarding.viewmodel

import gamificationsettings.GamificationProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import onboardingdata.OnboardingAnswersUseCase
import onboardingdata.OnboardingQuestionsUseCase
import onboardingdata.OnboardingStatusUseCase
import onboardingdata.OnboardingTopicsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class OnboardingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val onboardingQuestionsUseCase: OnboardingQuestionsUseCase,
    private val onboardingAnswersUseCase: OnboardingAnswersUseCase,
    private val onboardingStatusUseCase: OnboardingStatusUseCase,
    private val onboardingTopicsUseCase: OnboardingTopicsUseCase,
    private val gamificationProfileUseCase: GamificationProfileUseCase
) : ScopedViewModel(uiDispatcher)
