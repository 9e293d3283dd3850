package bookclubdata

import datasource.DataSource

/**
 * A use case that keeps its constructor's DataSource privately.
 */
class BookClubMembersUseCase(private val dataSource: DataSource)
