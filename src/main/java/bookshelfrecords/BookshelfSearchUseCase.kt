/*
 * Keeps the given DataSource as a private value; the class has no body.
 */
package bookshelfrecords

import datasource.DataSource

class BookshelfSearchUseCase(private val dataSource: DataSource)
