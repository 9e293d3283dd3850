/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package catalogdata

import datasource.DataSource

class CatalogUseCase(private val dataSource: DataSource)
