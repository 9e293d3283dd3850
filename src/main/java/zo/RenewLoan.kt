package zo

import bookshelf.LoanRepository
import domain.RenewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Renews a patron's loan; emits it with its new dates. */
class RenewLoan(private val repository: LoanRepository) {
    operator fun invoke(localUserId: String, loanId: String): Flow<RenewResult> =
        flow { emit(repository.renew(localUserId, loanId)) }
}
