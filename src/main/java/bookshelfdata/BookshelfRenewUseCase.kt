/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package bookshelfdata

import datasource.DataSource

class BookshelfRenewUseCase(private val dataSource: DataSource)
