/*
 * Forwards a patron id to DataSource.postSkipResponse and returns whatever that call returns.
 */
package onboardingdata

import datasource.DataSource

class OnboardingStatusUseCase(private val dataSource: DataSource) {

    suspend fun skip(patronId: String) = dataSource.postSkipResponse(patronId)
}
