/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package catalogdata

import datasource.DataSource

class CatalogCarouselsUseCase(private val dataSource: DataSource)
