/*
 * Holds a private DataSource and declares no methods of its own.
 */
package devicesdata

import datasource.DataSource

class DeactivateUseCase(private val dataSource: DataSource)
