/*
 * Holds a DataSource only; the class declares no methods of its own.
 */
package onboardingdata

import datasource.DataSource

class OnboardingQuestionsUseCase(private val dataSource: DataSource)
