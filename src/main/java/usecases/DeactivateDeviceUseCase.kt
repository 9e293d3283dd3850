/*
 * Holds the constructor's DataSource in a private property; nothing else is declared.
 */
package usecases

import datasource.DataSource

class DeactivateDeviceUseCase(private val dataSource: DataSource)
