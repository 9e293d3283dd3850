package authorsdata

import datasource.DataSource

/**
 * A use case holding the DataSource it was constructed with.
 */
class AuthorDetailUseCase(private val dataSource: DataSource)
