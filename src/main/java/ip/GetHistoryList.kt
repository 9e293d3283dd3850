package ip

import bh.LoanChecker
import bookshelf.LoanRepository
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.History

/** A page of the patron's past loans; the patron's loans now are fetched with it for [LoanChecker]. */
class GetHistoryList(private val dataSource: DataSource, private val loans: LoanRepository) {

    operator fun invoke(page: Int, limit: Int): Flow<List<History>> = flow {
        val history = dataSource.getUserHistoryList(page * limit, limit)
        loans.refresh()
        emit(history)
    }
}
