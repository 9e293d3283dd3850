package zo

import bookshelf.LoanRepository
import domain.RenewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The patron's loan of a record, or null when the record is not on loan. */
class GetLoanByRecordId(private val repository: LoanRepository) {
    operator fun invoke(recordId: String): Flow<RenewResult?> = flow { emit(repository.loanByRecordId(recordId)) }
}
