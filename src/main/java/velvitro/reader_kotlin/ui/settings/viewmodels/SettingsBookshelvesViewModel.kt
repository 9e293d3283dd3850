/*
 * Reads and writes the shelf's download settings. Each getter resolves its use case through Koin,
 * or reads handlePreferences, anew on every access, so a value saved elsewhere shows on the next
 * read. Each setter passes a key and a value to processBookshelfUseCase. The size limit is given
 * in megabytes but saved in bytes.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import hn.DownloadType
import org.koin.core.component.get
import usecases.BookshelvesListUseCase
import usecases.BookshelvesSettingsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import zo.GetSettingsDownloadLimitSize
import zo.GetSettingsDownloadType
import zo.IsSettingsDownloadOnlyWifi

/**
 * The shelf's download settings, read and saved where the shelf reads them: whether loans download
 * automatically (zo.GetLoansRecords), audio and video too, only over Wi-Fi, and the largest file.
 */
class SettingsBookshelvesViewModel(
    bookshelfListUseCase: BookshelvesListUseCase,
    private val processBookshelfUseCase: BookshelvesSettingsUseCase
) : BaseViewModel() {

    /**
     * Any stored text other than "true", in any case, reads as false.
     */
    val automaticDownload get() = handlePreferences.getString("automatic_download").toBoolean()
    /**
     * Compares against the enum's ordinal, the same number setAudioAndVideo saves, so reordering
     * DownloadType would change what stored values mean.
     */
    val audioAndVideo get() = get<GetSettingsDownloadType>()() == DownloadType.AUDIO_AND_VIDEO.ordinal
    val onlyWifi get() = get<IsSettingsDownloadOnlyWifi>()()
    val limitSizeMegabytes get() = get<GetSettingsDownloadLimitSize>()() / MEGABYTE

    fun setAutomaticDownload(on: Boolean) = processBookshelfUseCase("automatic_download", on)

    fun setAudioAndVideo(on: Boolean) =
        processBookshelfUseCase("download_type", (if (on) DownloadType.AUDIO_AND_VIDEO else DownloadType.ONLY_BOOKS).ordinal)

    fun setOnlyWifi(on: Boolean) = processBookshelfUseCase("download_only_wifi", on)

    /**
     * With MEGABYTE at 1,048,576, 50 megabytes is saved as 52,428,800, and limitSizeMegabytes
     * divides that back to 50.
     */
    fun setLimitSizeMegabytes(megabytes: Long) = processBookshelfUseCase("download_limit_size", megabytes * MEGABYTE)

    companion object {
        private const val MEGABYTE = 1024L * 1024
    }
}
