package velvitro.reader_kotlin.ui.settings.viewmodels

import android.content.Context
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDelegate
import datasource.DataSource
import preferences.PreferencesHandler
import usecases.BarcodeCardValidationUseCase
import usecases.GetPreviousActiveLibraryUC
import usecases.InactivityUseCase
import usecases.ProcessDeleteFollowedAuthor
import usecases.ProcessLibraryMetadata
import usecases.SendHoldUseCase
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The screen settings: keeping the display on, and high contrast, which is the app's night theme
 * forced over the system's. Both are kept in the settings.
 */
class SettingsScreenViewModel(
    sendHoldUseCase: SendHoldUseCase,
    barcodeCardValidationUseCase: BarcodeCardValidationUseCase,
    processDeleteFollowedAuthor: ProcessDeleteFollowedAuthor,
    getPreviousActiveLibraryUC: GetPreviousActiveLibraryUC,
    processLibraryMetadata: ProcessLibraryMetadata,
    inactivityUseCase: InactivityUseCase,
    private val userConfigPreferences: PreferencesHandler,
    userConfigDataSource: DataSource
) : BaseViewModel() {

    /** Keeps the screen on top awake, or lets it sleep again; later screens follow the setting. */
    fun notifyScreenPowerOn(on: Boolean) {
        userConfigPreferences.isKeepScreenOn = on
        App.getCurrentActivity()?.window?.let { window ->
            if (on) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun notifyThemeChanged(highContrast: Boolean) {
        userConfigPreferences.setHighContrastEnabled(highContrast)
        AppCompatDelegate.setDefaultNightMode(
            if (highContrast) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
    }

    /** Whether an accessibility service of the device is on. */
    fun isAccessibleActive(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
}
