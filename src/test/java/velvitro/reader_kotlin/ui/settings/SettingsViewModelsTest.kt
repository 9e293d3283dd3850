package velvitro.reader_kotlin.ui.settings

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import datasource.DataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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

/** Rules of the settings pages through their view models, built as ViewModelModule's lines build them. */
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

    /** Switching high contrast forces the night theme over the system's; no screen is open, as Robolectric recreates open ones without end. */
    @Test
    fun highContrastForcesTheNightTheme() {
        val viewModel = SettingsScreenViewModel(
            sendHoldUseCase = SendHoldUseCase(dataSource), barcodeCardValidationUseCase = koin.get(),
            processDeleteFollowedAuthor = koin.get(), getPreviousActiveLibraryUC = koin.get(),
            processLibraryMetadata = koin.get(), inactivityUseCase = koin.get(),
            userConfigPreferences = koin.get(), userConfigDataSource = koin.get()
        )
        viewModel.notifyThemeChanged(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(preferences.isHighContrastEnabled())
        viewModel.notifyThemeChanged(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aFailedChangeLeavesTheStateEmpty() {
        preferences.setPatronId("p1")
        val viewModel = SettingsRecommendationsViewModel(
            recommendationSharedPreferencesRepository = RecommendationSharedPreferencesRepository(dataSource),
            processRecommended = ProcessRecommended(dataSource),
            bookShelfSettingsUseCase = BookShelfSettingsUseCase(dataSource)
        )
        viewModel.requestShowRecommendations()
        waitUntil { viewModel.recommendationsChecked.value == true && viewModel.viewState.value == UiState.Loaded }

        server.stop()
        viewModel.notifyShowRecommendations(false)
        waitUntil { viewModel.viewState.value == UiState.Empty }
        assertEquals(null, viewModel.showRecommendations.value)
    }
}
