package fp

import bookshelf.LoanRepository
import ms.DownloadRecordService

/** Stops the download of a loan's file. */
class CancelDownload(private val repository: LoanRepository, private val service: DownloadRecordService) {
    suspend operator fun invoke(loanId: String) {
        repository.loanById(loanId)?.let { service.cancel(it.recordId) }
    }
}
