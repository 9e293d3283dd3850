/*
 * Checks the settings view models' rules: high contrast forces the night theme, and turning
 * recommendations off fails cleanly once the server is gone. Both view models are built with named
 * arguments, some use cases made by hand around DataSource and the rest taken from Koin. The
 * second test first waits for the loaded preference, then stops the server before making the
 * change.
 */
package velvitro.reader_kotlin.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import datasource.DataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import testing.SignedIn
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
    private val server = SignedIn.start()
    private val koin = GlobalContext.get()
    /**
     * Both are read after SignedIn.start, since the initialisers run in order.
     */
    private val preferences = koin.get<PreferencesHandler>()
    private val dataSource = koin.get<DataSource>()

    @After
    fun tearDown() = SignedIn.stop(server)

    /** Switching high contrast forces the night theme over the system's; no screen is open, as Robolectric recreates open ones without end. */
    @Test
    fun highContrastForcesTheNightTheme() {
        // The arguments are named, so their order need not match the constructor's.
        val viewModel = SettingsScreenViewModel(
            sendHoldUseCase = SendHoldUseCase(dataSource), barcodeCardValidationUseCase = koin.get(),
            processDeleteFollowedAuthor = koin.get(), getPreviousActiveLibraryUC = koin.get(),
            processLibraryMetadata = koin.get(), inactivityUseCase = koin.get(),
            userConfigPreferences = koin.get(), userConfigDataSource = koin.get()
        )
        viewModel.notifyThemeChanged(true)
        // The night mode is global to AppCompatDelegate, so the follow-system assertion below also
        // resets it for later tests.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The choice is stored in preferences as well as being applied.
        assertTrue(preferences.isHighContrastEnabled())
        viewModel.notifyThemeChanged(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aFailedChangeLeavesTheStateEmpty() {
        val viewModel = SettingsRecommendationsViewModel(
            recommendationSharedPreferencesRepository = RecommendationSharedPreferencesRepository(dataSource),
            processRecommended = ProcessRecommended(dataSource),
            bookShelfSettingsUseCase = BookShelfSettingsUseCase(dataSource)
        )
        viewModel.requestShowRecommendations()
        // The wait covers both the checked value and the Loaded state, so the switch starts from
        // on.
        SignedIn.await { viewModel.recommendationsChecked.value == true && viewModel.viewState.value == UiState.Loaded }

        server.stop()
        viewModel.notifyShowRecommendations(false)
        // Once the change fails, the state is Empty.
        SignedIn.await { viewModel.viewState.value == UiState.Empty }
        // No value was ever posted for showing recommendations.
        assertEquals(null, viewModel.showRecommendations.value)
    }
}
