/*
 * Holds a DataSource and nothing more; it declares no methods.
 */
package onboardingdata

import datasource.DataSource

class OnboardingTopicsUseCase(private val dataSource: DataSource)
