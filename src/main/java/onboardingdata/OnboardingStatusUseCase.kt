package onboardingdata

import datasource.DataSource

class OnboardingStatusUseCase(private val dataSource: DataSource)
