package bookclubdata

import datasource.DataSource

/**
 * A use case holding the DataSource it was constructed with.
 */
class BookClubUseCase(private val dataSource: DataSource)
