package app.di

import android.os.Looper
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingAnswer
import onboardingdata.OnboardingAnswersUseCase
import onboardingdata.OnboardingQuestionsUseCase
import onboardingdata.OnboardingStatusUseCase
import onboardingdata.OnboardingTopicsUseCase
import gamificationsettings.GamificationProfileUseCase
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel

/**
 * The view models of the screens that only ViewModelModule names, built as its lines build them,
 * loading through the stand-in server. The scopes themselves resolve once ViewModelModule loads.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleScreensTest {
    private lateinit var server: LibraryServer
    private lateinit var koin: Koin
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin = GlobalContext.get()
        koin.get<PreferencesHandler>().putString("base_url", server.baseUrl())
        dataSource = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun patron(id: String) = koin.get<PreferencesHandler>().setPatronId(id)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun holdsAreListedWithTitlesAndCancelled() {
        patron("p2")
        runBlocking { dataSource.loginOtk("p2", "5678", null) }
        val viewModel = HoldsViewModel(processHolds = koin.get(), processBlacklisted = koin.get(),
            sendHoldUseCase = koin.get(), deleteHoldUseCase = koin.get(), activateHoldUseCase = koin.get())
        viewModel.loadHolds()
        waitUntil { viewModel.holds.value != null }
        val (hold, title) = viewModel.holds.value!!.single()
        assertEquals("103", hold.recordId)
        assertEquals(runBlocking { dataSource.getRecord("103").title }, title)

        viewModel.cancelHold(hold)
        waitUntil { viewModel.holds.value!!.isEmpty() }
        assertTrue(runBlocking { dataSource.getHolds(null, null) }.isEmpty())
    }

    @Test
    fun purchaseSuggestionsAreListedAndDeleted() {
        patron("p1")
        val viewModel = PurchaseSuggestionsViewModel(purchaseSuggestionsUseCase = koin.get())
        viewModel.loadSuggestions()
        waitUntil { viewModel.suggestions.value != null }
        val suggestion = viewModel.suggestions.value!!.single()
        assertEquals("The Long Tide", suggestion.title)

        viewModel.deleteSuggestion(suggestion)
        waitUntil { viewModel.suggestions.value!!.isEmpty() }
        assertTrue(runBlocking { dataSource.getPurchaseSuggestions("p1") }.isEmpty())
    }

    @Test
    fun introductionSavesTheRecommendationsChoiceOnTheServer() {
        patron("p2")
        val viewModel = IntroductionViewModel(recommendationSharedPreferencesRepository = koin.get(),
            processRecommended = koin.get(), bookShelfSettingsUseCase = koin.get(), userConfigPreferences = koin.get())
        viewModel.loadSettings()
        waitUntil { viewModel.showRecommendations.value != null }
        assertFalse(viewModel.showRecommendations.value!!)

        viewModel.saveSettings(true)
        waitUntil { viewModel.finished.value != null }
        assertTrue(runBlocking { dataSource.getPatronsInfo("p2") }.showRecommendations)
    }

    @Test
    fun onboardingListsTheSavedAnswersAndSkips() {
        patron("p1")
        runBlocking { dataSource.sendOnboardingResponse("p1", mutableListOf(OnboardingAnswer("topics", listOf("history")))) }
        val viewModel = OnboardingViewModel(koin.get(), OnboardingQuestionsUseCase(dataSource),
            OnboardingAnswersUseCase(dataSource), OnboardingStatusUseCase(dataSource), OnboardingTopicsUseCase(dataSource),
            GamificationProfileUseCase(dataSource))
        viewModel.loadAnswers()
        waitUntil { viewModel.answers.value != null }
        assertEquals(listOf("history"), viewModel.answers.value!!.single().answers)

        viewModel.skip()
        waitUntil { viewModel.skipped.value != null || viewModel.error.value != null }
        assertEquals(null, viewModel.error.value)
    }
}
