/*
 * Keeps the DataSource it is built with as its only, private property.
 */
package splashdata

import datasource.DataSource

class SplashUseCase(private val dataSource: DataSource)
