package bookshelf

import ch.IconFormat
import ms.DownloadState

/**
 * One row of the bookshelf: a loan with what the row shows of it. Times are epoch seconds, 0 for
 * none; size is the bytes of the file on the device, 0 when it is not there.
 */
class BookshelfItem(
    val loanId: String,
    val recordId: String,
    private val title: String,
    private val cover: String,
    private val authorName: String,
    private val format: IconFormat?,
    private val loanStartTime: Long,
    private val expireTime: Long,
    private val lastUseTime: Long,
    private val currentPage: Int,
    private val currentChapter: Int,
    private val totalChapters: Int,
    /** Kept up to date as the file is downloaded and deleted. */
    var size: Long,
    var downloadState: DownloadState,
    /** The settings ask for loans to be downloaded when they reach the shelf. */
    val isAutomaticallyDownload: Boolean = false,
    /** The bytes of the loan's file on the server, 0 when not known. */
    val fileSize: Long = 0
) {
    var isAvailable: Boolean = true
    var progress: Int = 0
    var progressContentDescription: String = ""
    var lastAutomaticallyDownloadTry: Long = 0

    val isExpired: Boolean get() = expireTime in 1 until System.currentTimeMillis() / 1000

    val returnable: Boolean get() = !isExpired

    /** The file is not on the device and is not on its way. */
    val isBookNotAvailable: Boolean
        get() = downloadState !is DownloadState.Downloaded && downloadState !is DownloadState.InProgress &&
                downloadState !is DownloadState.Downloading

    /** The format the row's icon shows: an audio format before any other. */
    val iconFormat: IconFormat? get() = audioFormat() ?: format()

    fun title() = title
    fun cover() = cover
    fun authorName() = authorName
    fun format() = format
    fun audioFormat(): IconFormat? = format?.takeIf { it.isAudio }
    fun loanStartTime() = loanStartTime
    fun expireTime() = expireTime
    fun lastUseTime() = lastUseTime
    fun currentPage() = currentPage
    fun currentChapter() = currentChapter
    fun totalChapters() = totalChapters
    fun size() = size

    /** Whether the library renews the loan by itself as it ends; the library's server renews no loan so. */
    fun isRenewable() = false

    /** The renew button shows while the loan runs and no renewal is under way. */
    fun canRenew() = !isExpired && isAvailable
}
