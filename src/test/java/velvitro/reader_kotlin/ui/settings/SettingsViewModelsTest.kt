package velvitro.reader_kotlin.ui.settings

import android.os.Looper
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
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel.UiState

/** The recommendations page's error path through its view model, built as ViewModelModule's line builds it. */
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
