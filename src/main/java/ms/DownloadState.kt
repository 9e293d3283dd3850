package ms

import us.BookshelfAdapter

/**
 * Where a loan's file stands on the device. The states that concern one loan carry its record id.
 */
sealed class DownloadState(val id: String = "") {

    /** The file can be downloaded and no download was asked for. */
    object Available : DownloadState()

    /** The file is not on the device, for instance after it was deleted or its download cancelled. */
    open class NotDownloaded(id: String = "") : DownloadState(id)

    /** Not downloaded, and nothing is going on for it. */
    object IdleState : NotDownloaded()

    /** The download was asked for and has not sent bytes yet. */
    class Downloading(id: String) : DownloadState(id)

    class InProgress(id: String, val progress: Int) : DownloadState(id)

    /** The file is on the device, with its size in bytes where known. */
    class Downloaded(id: String, val size: Long = 0) : DownloadState(id)

    class Failed(id: String, val message: String?, val error: DownloadError? = null) : DownloadState(id)

    object UnknownState : DownloadState()

    /**
     * Shows this state in the shelf's row of its loan. A failure also calls [stopDownload]: the
     * downloads still queued would fail the same way.
     */
    fun updateUi(adapter: BookshelfAdapter, stopDownload: () -> Unit) {
        when (this) {
            is InProgress -> adapter.updateProgress(id, progress)
            is Downloading -> adapter.updateState(id, this)
            is Downloaded -> adapter.updateState(id, this)
            is NotDownloaded -> adapter.updateState(id, this)
            is Failed -> {
                adapter.updateState(id, this)
                stopDownload()
            }
            Available, UnknownState -> {}
        }
    }
}

/** Why a download failed, where the app tells it apart. */
enum class DownloadError { NotEnoughSpace }
