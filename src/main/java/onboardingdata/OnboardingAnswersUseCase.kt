package onboardingdata

import datasource.DataSource

class OnboardingAnswersUseCase(private val dataSource: DataSource)
