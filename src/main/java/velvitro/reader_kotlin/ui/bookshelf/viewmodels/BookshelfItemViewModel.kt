/*
 * Turns one bookshelf item into observable values that a list row binds to: text for the title,
 * author, cover and dates, View visibility constants, progress numbers and accessibility
 * descriptions. A caller passes an item to bind, which fills the fields through the private
 * helpers and ends with bindDownloadState. Later download events can call bindDownloadState or
 * updateProgress directly. The currentProgress field is shared between updateProgress and the
 * Downloading branch, so a rebind during a download shows the last percentage instead of 0. Every
 * write uses LiveData.setValue, which must run on the main thread.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.IconFormat
import com.velvitro.bibliotheek.R
import app.binding.LabelInfo
import ms.DownloadState
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import utils.AppUtils
import bookshelf.BookshelfItem

class BookshelfItemViewModel : BaseViewModel() {

    private val _cover = MutableLiveData<String>()
    val cover: LiveData<String> = _cover

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _authorName = MutableLiveData<String>()
    val authorName: LiveData<String> = _authorName

    /**
     * Set in bind from the audio format, or else from the general format. If both are null, the
     * value from an earlier item stays. If it was never set, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconFormat: IconFormat

    private val _lastUse = MutableLiveData<LabelInfo>()
    val lastUse: LiveData<LabelInfo> = _lastUse

    private val _visibilityLastUse = MutableLiveData<Int>()
    val visibilityLastUse: LiveData<Int> = _visibilityLastUse

    private val _expireDate = MutableLiveData<String>()
    val expireDate: LiveData<String> = _expireDate

    private val _expireDateVisibility = MutableLiveData<Int>()
    val expireDateVisibility: LiveData<Int> = _expireDateVisibility

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _labelInfoProgress = MutableLiveData<LabelInfo>()
    val labelInfoProgress: LiveData<LabelInfo> = _labelInfoProgress

    private val _renewVisibility = MutableLiveData<Int>()
    val renewVisibility: LiveData<Int> = _renewVisibility

    private val _size = MutableLiveData<Long>()
    val size: LiveData<Long> = _size

    private val _visibilityDownloading = MutableLiveData<Int>()
    val visibilityDownloadProgress: LiveData<Int> = _visibilityDownloading

    private val _visibilityDownload = MutableLiveData<Int>()
    val visibilityDownload: LiveData<Int> = _visibilityDownload

    private val _visibilityDownloaded = MutableLiveData<Int>()
    val visibilityDownloaded: LiveData<Int> = _visibilityDownloaded

    private val _visibilityError = MutableLiveData<Int>()
    val visibilityError: LiveData<Int> = _visibilityError

    private val _downloadProgress = MutableLiveData<Int>()
    val downloadProgress: LiveData<Int> = _downloadProgress

    private val _visibilitySize = MutableLiveData<Int>()
    val visibilitySize: LiveData<Int> = _visibilitySize

    private val _descriptionDownload = MutableLiveData<String>()
    val descriptionDownload: LiveData<String> = _descriptionDownload

    /**
     * Holds the last value passed to updateProgress. bind never resets it, so it carries over when
     * the row is bound to another item.
     */
    var currentProgress: Int = 0

    private fun bindDateLastUsed(item: BookshelfItem) {
        // A last-use time of 0 means the item was never opened, so the row is hidden with GONE and
        // _lastUse keeps its old value.
        if (item.lastUseTime() == 0L) {
            _visibilityLastUse.value = View.GONE
        } else {
            _visibilityLastUse.value = View.VISIBLE
            // Only audiobooks get the listening label. Any other format, including a null one,
            // gets the reading label.
            if (item.format()?.isAudiobook() == true) {
                _lastUse.value = LabelInfo(
                    R.string.STRING_LIBRARY_ITEM_LAST_LISTENING_LABEL,
                    true,
                    AppUtils.formatDate(item.lastUseTime())
                )
            } else {
                _lastUse.value = LabelInfo(
                    R.string.STRING_LIBRARY_ITEM_LAST_READING_LABEL,
                    true,
                    AppUtils.formatDate(item.lastUseTime())
                )
            }
        }
    }

    private fun bindExpireDate(expirationDateEpochSecs: Long) {
        var value = View.VISIBLE
        // A positive time is formatted and shown. Zero or a negative time hides the date with
        // INVISIBLE, which keeps the layout space, and leaves the old _expireDate text unchanged.
        if (expirationDateEpochSecs > 0) {
            _expireDate.value = AppUtils.formatDate(expirationDateEpochSecs)
        } else {
            value = View.INVISIBLE
        }
        _expireDateVisibility.value = value

    }

    private fun bindProgress(item: BookshelfItem) {
        // Chapter-based is checked first, so a format that is both chapter-based and an audiobook
        // gets the single-chapter label rather than the current/total label.
        if (item.format()?.isChapterBased() == true) {
            _labelInfoProgress.value = LabelInfo(
                R.string.STRING_CHAPTER_READ_FORMAT,
                false,
                item.currentChapter()
            )
        } else if (item.format()?.isAudiobook() == true) {
            _labelInfoProgress.value = LabelInfo(
                R.string.STRING_CHAPTER_TOTAL_READ_FORMAT,
                false,
                item.currentChapter(),
                item.totalChapters()
            )
        } else {
            _labelInfoProgress.value = LabelInfo(
                R.string.STRING_PAGE_READ_FORMAT,
                false,
                item.currentPage()
            )
        }
        // The progress bar always receives currentPage, whichever label was chosen above.
        _progress.value = item.currentPage()
    }

    private fun bindSize(item: BookshelfItem) {
        // The size is published even when it is hidden, so observers of size still see 0 or a
        // negative value.
        if (item.size() > 0) {
            _visibilitySize.value = View.VISIBLE
        } else {
            _visibilitySize.value = View.GONE
        }
        _size.value = item.size()
    }

    fun bind(item: BookshelfItem) {
        _title.value = item.title()
        _cover.value = item.cover()
        _authorName.value = item.authorName()

        bindDateLastUsed(item)

        // An audio format takes precedence over the general format for the icon.
        item.audioFormat()?.let {
            iconFormat = it
        } ?: run {
            item.format()?.let {
                iconFormat = it
            }
        }

        if (item.isRenewable()) {
            // A renewable loan shows the expiry one more loan period ahead. For example, a start
            // of 1000 and an expiry of 1600 give a period of 600, so 2200 is shown.
            val renewPeriod: Long = item.expireTime() - item.loanStartTime()
            bindExpireDate(item.expireTime() + renewPeriod)
        } else {
            bindExpireDate(item.expireTime())
        }

        bindSize(item)

        bindProgress(item)

        _renewVisibility.value = if (item.canRenew()) View.VISIBLE else View.GONE

        // This runs before bindDownloadState, so the Downloading branch's currentProgress is kept
        // and every other state shows 0.
        _downloadProgress.value = 0

        // Each "!= false" test is true when the format is null or the flag is true. The download
        // state is therefore bound unless a non-null format has all four flags false.
        if (item.format()
                ?.isChapterBased() != false ||
            item.format()?.isStreamable() != false
            || item.format()?.isLocal() != false
            || item.format()?.isDownloadable() != false
        ) {
            bindDownloadState(
                item.downloadState
            )
        } else {
            // Only the download button is hidden here. The downloaded, downloading and error
            // indicators keep whatever values they had from an earlier item.
            _visibilityDownload.value = View.GONE
        }
    }

    /**
     * Each branch sets all four download visibilities, except UnknownState, which changes nothing.
     * InProgress sets no description and does not touch the progress value.
     */
    fun bindDownloadState(downloadStateUi: DownloadState) {
        when (downloadStateUi) {
            is DownloadState.Downloaded -> {
                _visibilityDownloaded.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_DOWNLOADED_FILE)
            }
            is DownloadState.InProgress -> {
                _visibilityDownloading.value = View.VISIBLE
                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
            }
            is DownloadState.Failed -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityError.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.ACCESSIBILITY_FAILED_DOWNLOAD)
            }
            is DownloadState.Downloading -> {
                _visibilityDownloading.value = View.VISIBLE
                _downloadProgress.value = currentProgress
                _visibilityDownload.value = View.GONE
                _visibilityDownloaded.value = View.GONE
                _visibilityError.value = View.GONE
                // The spoken announcement runs every time this branch is reached, including when
                // bind is called again for an item that is still downloading.
                AppUtils.announce(context, context.getString(R.string.BOOKSHELF_DOWNLOADING))
                _descriptionDownload.value = context.getString(R.string.BOOKSHELF_DOWNLOADING)
            }
            is DownloadState.NotDownloaded -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.STRING_DOWNLOAD_BUTTON)
            }
            // Available is matched by equality rather than by type, so it is a single object.
            DownloadState.Available -> {
                _visibilityDownload.value = View.VISIBLE
                _visibilityDownloaded.value = View.GONE
                _visibilityDownloading.value = View.GONE
                _visibilityError.value = View.GONE
                _descriptionDownload.value = context.getString(R.string.STRING_DOWNLOAD_BUTTON)
            }
            is DownloadState.UnknownState -> {}
        }
    }

    /**
     * Only the progress value changes here. The downloading indicator is shown only by the
     * InProgress or Downloading branch of bindDownloadState.
     */
    fun updateProgress(currentProgress: Int) {
        this.currentProgress = currentProgress
        _downloadProgress.value = currentProgress
    }

}
