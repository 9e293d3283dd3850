package ip

import bh.LoanChecker
import datasource.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.History
import preferences.PreferencesHandler

/** A page of the patron's past loans; the patron's loans now are fetched with it for [LoanChecker]. */
class GetHistoryList(private val dataSource: DataSource, private val preferences: PreferencesHandler) {

    operator fun invoke(page: Int, limit: Int): Flow<List<History>> = flow {
        val history = dataSource.getUserHistoryList(page * limit, limit)
        LoanChecker.loans = dataSource.getLoansRecords(preferences.getPatronId())
        emit(history)
    }
}
