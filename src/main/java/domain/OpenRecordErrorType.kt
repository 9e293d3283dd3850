package domain

/** Why a loan could not be opened; the two that carry a loan still open it in the player. */
sealed class OpenRecordErrorType {
    object OpenResourceError : OpenRecordErrorType()
    object DownloadInProgress : OpenRecordErrorType()
    object ResourceError : OpenRecordErrorType()
    object StreamError : OpenRecordErrorType()
    class NotStreams(val result: RenewResult) : OpenRecordErrorType()
    object AccessDenied : OpenRecordErrorType()
    class StreamIsBlank(val result: RenewResult) : OpenRecordErrorType()
    object ResourceExpired : OpenRecordErrorType()
    object NoInternet : OpenRecordErrorType()
    object MobileDataStreaming : OpenRecordErrorType()
}
