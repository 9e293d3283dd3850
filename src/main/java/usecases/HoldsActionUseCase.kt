/*
 * Keeps the DataSource passed to its constructor as a private property.
 */
package usecases

import datasource.DataSource

class HoldsActionUseCase(private val dataSource: DataSource)
