package bh

import bookshelf.LoanRepository
import domain.RenewResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Finds the signed-in patron's loan of an item among the loans last fetched ([LoanRepository]'s). */
class LoanChecker : KoinComponent {

    fun findLoan(itemId: String): RenewResult? = get<LoanRepository>().cachedLoan(itemId)
}
