/*
 * Keeps the DataSource passed to its constructor as a private property.
 */
package usecases

import datasource.DataSource

class BookshelvesVisibilityUseCase(private val dataSource: DataSource)
