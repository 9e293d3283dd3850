/*
 * A use case holding the DataSource it was constructed with.
 */
package appconfig

import datasource.DataSource

class AppConfigUseCase(private val dataSource: DataSource)
