/*
 * Keeps the DataSource it is given as its only, private property.
 */
package usecases

import datasource.DataSource

class BookshelvesOrderUseCase(private val dataSource: DataSource)
