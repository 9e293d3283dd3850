package authorsdata

import datasource.DataSource

/**
 * A use case keeping the DataSource passed at construction.
 */
class AuthorRecordsUseCase(private val dataSource: DataSource)
