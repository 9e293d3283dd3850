/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package bookshelfdata

import datasource.DataSource

class BookshelfHoldsUseCase(private val dataSource: DataSource)
