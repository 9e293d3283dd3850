/*
 * Keeps the DataSource passed to its constructor as a private property.
 */
package usecases

import datasource.DataSource

class BookshelfSortUseCase(private val dataSource: DataSource)
