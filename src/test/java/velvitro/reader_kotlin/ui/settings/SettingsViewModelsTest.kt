package velvitro.reader_kotlin.ui.settings

import android.content.Context
import android.os.Looper
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatDelegate
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import usecases.BookShelfSettingsUseCase
import usecases.ProcessRecommended
import usecases.RecommendationSharedPreferencesRepository
import usecases.SendHoldUseCase
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel.UiState
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/** The settings pages' rules through their view models, built as ViewModelModule's lines build them. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelsTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var preferences: PreferencesHandler
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        preferences = koin.get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }
        dataSource = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun screenViewModel() = SettingsScreenViewModel(
        sendHoldUseCase = SendHoldUseCase(dataSource), barcodeCardValidationUseCase = koin.get(),
        processDeleteFollowedAuthor = koin.get(), getPreviousActiveLibraryUC = koin.get(),
        processLibraryMetadata = koin.get(), inactivityUseCase = koin.get(),
        userConfigPreferences = koin.get(), userConfigDataSource = koin.get()
    )

    @Test
    fun keepScreenOnSetsTheWindowFlagAndTheSetting() {
        val window = Robolectric.buildActivity(SplashActivity::class.java).setup().get().window
        screenViewModel().notifyScreenPowerOn(true)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(preferences.isKeepScreenOn)
        screenViewModel().notifyScreenPowerOn(false)
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertFalse(preferences.isKeepScreenOn)
    }

    @Test
    fun highContrastIsOfferedWithAccessibilityAndForcesTheNightTheme() {
        val viewModel = screenViewModel()
        val accessibility = RuntimeEnvironment.getApplication()
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(accessibility).setEnabled(false)
        assertFalse(viewModel.isAccessibleActive())
        shadowOf(accessibility).setEnabled(true)
        assertTrue(viewModel.isAccessibleActive())

        viewModel.notifyThemeChanged(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(preferences.isHighContrastEnabled())
        viewModel.notifyThemeChanged(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(preferences.isHighContrastEnabled())
    }

    @Test
    fun recommendationsSwitchReadsAndChangesTheServersFlag() {
        preferences.setPatronId("p1")
        val viewModel = SettingsRecommendationsViewModel(
            recommendationSharedPreferencesRepository = RecommendationSharedPreferencesRepository(dataSource),
            processRecommended = ProcessRecommended(dataSource),
            bookShelfSettingsUseCase = BookShelfSettingsUseCase(dataSource)
        )
        viewModel.requestShowRecommendations()
        waitUntil { viewModel.recommendationsChecked.value == true && viewModel.viewState.value == UiState.Loaded }

        viewModel.notifyShowRecommendations(false)
        waitUntil { viewModel.showRecommendations.value == false }
        assertFalse(runBlocking { dataSource.getPatronsInfo("p1") }.showRecommendations)

        server.stop()
        viewModel.notifyShowRecommendations(true)
        waitUntil { viewModel.viewState.value == UiState.Empty }
        assertEquals(false, viewModel.showRecommendations.value)
    }
}
