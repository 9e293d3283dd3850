package zo

import bookshelf.LoanRepository
import domain.OpenRecordErrorType
import domain.RenewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ms.DownloadRecordService
import qv.NetworkHandler
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * Finds how a patron's loan of a record opens: from its file on the device, else streamed from the
 * library's server. Emits the loan with its file or its address; throws [OpenRecordError] when it
 * cannot open. With [forceNubePlayer] set, streaming over mobile data asks the patron first.
 */
class OpenRecord(
    private val repository: LoanRepository,
    private val service: DownloadRecordService,
    private val network: NetworkHandler
) {
    operator fun invoke(recordId: String, forceNubePlayer: Boolean, userId: String, clientId: String): Flow<RenewResult> =
        flow {
            val loan = try {
                repository.loanByRecordId(recordId)
            } catch (e: ResponseException) {
                throw OpenRecordError(OpenRecordErrorType.ResourceError)
            } ?: throw OpenRecordError(OpenRecordErrorType.AccessDenied)
            if (loan.bookshelfItem.isExpired) throw OpenRecordError(OpenRecordErrorType.ResourceExpired)
            if (service.isDownloading(recordId)) throw OpenRecordError(OpenRecordErrorType.DownloadInProgress)
            val file = repository.file(recordId)
            when {
                file.exists() -> emit(loan.copy(filePath = file.path))
                !network.isConnectionAvailable() -> throw OpenRecordError(OpenRecordErrorType.NoInternet)
                forceNubePlayer && network.isMobileConnection() -> throw OpenRecordError(OpenRecordErrorType.MobileDataStreaming)
                else -> emit(loan.copy(streamUrl = repository.fileUrl(recordId)))
            }
        }
}
