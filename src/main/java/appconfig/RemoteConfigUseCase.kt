/*
 * A use case keeping the DataSource passed at construction.
 */
package appconfig

import datasource.DataSource

class RemoteConfigUseCase(private val dataSource: DataSource)
