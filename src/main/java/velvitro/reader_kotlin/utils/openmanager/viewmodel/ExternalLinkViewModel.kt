package velvitro.reader_kotlin.utils.openmanager.viewmodel

import android.os.Build
import com.velvitro.bibliotheek.R
import externallinkdata.ExternalLinkUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import record.ExternalLink
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel.UiState

/** The external link screen: the web view's user agent and the report of the time spent on a page. */
class ExternalLinkViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val externalLinkUseCase: ExternalLinkUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    /** The app's name and version with the device's, e.g. "Bibliotheek/1.0 (Android 15; Pixel 7)". */
    fun getDeviceUserAgent(): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return "${context.getString(R.string.app_name)}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    /**
     * Posts the patron's time on the resource's page, from [startTime] to [endTime] in millis; a report
     * the library refuses or cannot take is an error. The report outlives the screen, whose leaving
     * clears this view model right after it is started.
     */
    fun postStatistics(resourceId: String, startTime: Long, endTime: Long) = launch(NonCancellable) {
        _viewState.value = UiState.Loading
        _viewState.value = try {
            val link = ExternalLink(handlePreferences.getPatronId(), resourceId, startTime, endTime)
            if (externalLinkUseCase.execute(link)) UiState.Finished else UiState.Error
        } catch (e: Exception) {
            UiState.Error
        }
    }
}
