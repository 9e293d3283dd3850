package zo

import bookshelf.LoanRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ms.DownloadRecordService

/** Deletes the book file of a loan from the device; emits whether it is gone. */
class DeleteDownloadedFile(private val repository: LoanRepository, private val service: DownloadRecordService) {
    operator fun invoke(loanId: String): Flow<Boolean> = flow {
        emit(repository.loanById(loanId)?.let { service.delete(it.recordId) } ?: false)
    }
}
