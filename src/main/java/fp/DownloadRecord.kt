package fp

import ms.DownloadRecordService

/** Downloads the book file of a record the patron asked for, whatever the connection. */
class DownloadRecord(private val service: DownloadRecordService) {
    suspend operator fun invoke(recordId: String) = service.downloadRecord(recordId, ignoreMobileConnection = true)
}
