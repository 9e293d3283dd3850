package fp

import bookshelf.LoanRepository
import domain.RenewResult

/** Keeps on the shelf a record the patron may download without a loan. */
class SaveFreeRecord(private val repository: LoanRepository) {
    suspend operator fun invoke(record: RenewResult) = repository.saveFreeRecord(record)
}
