/*
 * Returns a patron's onboarding answers straight from the DataSource, with no caching or mapping.
 */
package onboardingdata

import datasource.DataSource
import onboarding.OnboardingAnswer

class OnboardingAnswersUseCase(private val dataSource: DataSource) {

    suspend fun getAnswers(patronId: String): List<OnboardingAnswer> = dataSource.getOnboardingResponse(patronId)
}
