package wo

import bookshelf.LoanRepository
import domain.RenewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Returns a loan to the library before it expires; emits the returned loan. */
class ReturnLoan(private val repository: LoanRepository) {
    operator fun invoke(loanId: String): Flow<RenewResult> = flow { emit(repository.returnLoan(loanId)) }
}
