/*
 * Keeps a private DataSource reference and declares no methods.
 */
package devicesdata

import datasource.DataSource

class DevicesListUseCase(private val dataSource: DataSource)
