/*
 * Covers the view models for active challenges, challenge history, challenge rows and the
 * add-challenge form. Each test runs against a server signed in as p1, with Koin supplying the
 * data sources and the tests wrapping use cases around them. Lists are loaded by calling the view
 * model's load method and waiting for a Loaded state, then reading the adapter's rows through
 * reflection. Row view models are bound directly to challenges taken from the history. The form is
 * driven click by click, with no server round trip.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import android.view.View
import app.challenges.views.ChallengesAdapter
import bp.AddChallengeUseCase
import challenge.ChallengeTimeUnit
import challengesdata.ActiveChallengesUseCase
import challengesdata.ChallengesHistoryUseCase
import challengesdata.ChallengesProgressUseCase
import com.velvitro.bibliotheek.R
import ct.Challenge
import datasource.DataSource
import if_.ChallengeType
import itemdisplay.ItemDisplayOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import testing.SignedIn
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel.StateUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel.ViewState

/** The challenge screens' view models, built as ViewModelModule builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChallengesViewModelsTest {
    /**
     * The server is started in a property initialiser, so every test method gets its own server
     * and patron p1 by default.
     */
    private val server = SignedIn.start()
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Only the use cases are built by hand; the remaining arguments are resolved by type from
     * Koin.
     */
    private fun active() = ActiveChallengesViewModel(koin.get(), ActiveChallengesUseCase(koin.get()),
        ChallengesProgressUseCase(koin.get()), koin.get())

    private fun form() = AddChallengeViewModel(koin.get(), AddChallengeUseCase(koin.get()))

    private fun history() = HistoryChallengesViewModel(ChallengesHistoryUseCase(koin.get()))

    /** The rows the adapter holds; the app itself only binds them. */
    @Suppress("UNCHECKED_CAST")
    private val ChallengesAdapter.items: List<Challenge>
        get() = javaClass.getDeclaredField("challenges").apply { isAccessible = true }.get(this) as List<Challenge>

    /**
     * Waits for Loaded, so the returned rows are the patron's loaded active challenges.
     */
    private fun ActiveChallengesViewModel.loaded(): List<Challenge> {
        loadActiveChallenges()
        SignedIn.await { stateUi.value is StateUI.Loaded }
        return adapter.items
    }

    /**
     * Returns only the names, which is all the history tests match on.
     */
    private fun HistoryChallengesViewModel.loaded(filter: HistoryChallengesViewModel.Filter): List<String> {
        loadHistoryChallenges(true, filter)
        SignedIn.await { viewState.value is HistoryChallengesViewModel.StateUI.Loaded }
        return adapter.items.map { it.name }
    }

    /**
     * Builds a row on its own, so its texts can be checked without an adapter or a list.
     */
    private fun row(challenge: Challenge) =
        ItemActiveChallengeViewModel(false, ItemDisplayOptions.ItemMode.ITEM_MODE_NORMAL).apply { bind(challenge) }

    private fun AddChallengeViewModel.submit(): ViewState {
        onClickAddChallenge()
        SignedIn.await { viewState.value != ViewState.InitialState }
        return viewState.value
    }

    @Test
    fun finishedRowsShowCompletedOrNotAndCannotBeRemoved() {
        // Rows are picked by name, so the assertions do not depend on the history's order.
        val ended = history().apply { loaded(HistoryChallengesViewModel.Filter.Default) }.adapter.items
        val completed = row(ended.single { it.name == "Library autumn challenge" })
        assertEquals(R.string.REUSABLE_KEY_COMPLETED, completed.daysRemaining.value!!.stringResourceId)
        assertEquals(R.string.CHALLENGES_CREATED_BY_ADMIN, completed.createdBy.value)
        assertEquals(View.VISIBLE, completed.circleStateVisibility.value)
        // The remove action is hidden on a finished row.
        assertEquals(View.GONE, completed.visibilityRemove.value)
        val missed = row(ended.single { it.name == "Summer sprint" })
        assertEquals(R.string.REUSABLE_KEY_NOT_COMPLETED, missed.daysRemaining.value!!.stringResourceId)
        // The description comes from a string resource chosen by the challenge's kind.
        assertEquals(R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_DAY, missed.description.value!!.stringResourceId)
    }

    @Test
    fun theLibrarysChallengeGivesItsErrorInsteadOfTheConfirmation() {
        // Signs in as p2, whose active challenges include one created by the library.
        koin.get<PreferencesHandler>().setPatronId("p2")
        val viewModel = active()
        viewModel.onClickRemove(viewModel.loaded().single { it.isCreatedByAdmin })
        // Removing the library's challenge raises the admin error event, and no remove dialog is
        // ever posted.
        assertEquals(true, viewModel.showErrorCreatedAdmin.value!!.getContentIfNotHandled())
        assertNull(viewModel.showRemoveDialog.value)
    }

    @Test
    fun addOpensTheFormUntilTheMostChallengesRun() {
        val viewModel = active()
        viewModel.onClickAdd()
        // The first click, below the limit, opens the form.
        SignedIn.await { viewModel.onClickAddChallenge.value != null }
        runBlocking {
            // Adds MAX_CHALLENGES - 1 challenges for p1 straight through DataSource, without going
            // through the view model.
            repeat(ChallengesProgressUseCase.MAX_CHALLENGES - 1) {
                koin.get<DataSource>().addChallenge("p1", "Extra $it", ChallengeTimeUnit.DAY, 5, 1,
                    ChallengeType.READING_TIME_CHALLENGE)
            }
        }
        viewModel.onClickAdd()
        // The second click then raises the create error instead of opening the form.
        SignedIn.await { viewModel.showErrorCreateChallenge.value != null }
    }

    @Test
    fun withoutInternetTheListsShowItsState() {
        // The connection is turned off before either view model loads.
        SignedIn.online(false)
        val viewModel = active()
        viewModel.loadActiveChallenges()
        // Asserted without waiting, so the no-internet state is set before the load call returns.
        assertSame(StateUI.NoInternet, viewModel.stateUi.value)
        val ended = history()
        ended.loadHistoryChallenges(true)
        assertSame(HistoryChallengesViewModel.StateUI.NoInternet, ended.viewState.value)
    }

    @Test
    fun theFormsTypeSwitchesItsPromptInfoAndTheCalendarSetsTheEndDate() {
        val form = form()
        // Choosing the titles type switches the prompt to a number of titles and marks its tag as
        // selected.
        form.onClickTypeTitleSelected()
        assertEquals(R.string.CHALLENGES_CREATION_NUMTITLES, form.mutablePromptTarget.value)
        assertEquals(R.drawable.background_onboarding_tag_selected, form.mutableBkgTypeTitle.value)
        // The info event that fires depends on the type selected at the time of the click.
        form.onClickInfo()
        assertEquals(true, form.showInfoTitlesReadChallenge.value!!.getContentIfNotHandled())
        form.onClickTypeNumberHours()
        assertEquals(R.string.CHALLENGES_CREATION_NUMHOURS, form.mutablePromptTarget.value)
        form.onClickInfo()
        assertEquals(true, form.showInfoReadingTimeChallenge.value!!.getContentIfNotHandled())
        form.onClickCalendar()
        assertEquals(true, form.showCalendar.value!!.getContentIfNotHandled())
        // The end date is kept in milliseconds in endDate, and a non-empty display text is posted
        // alongside it.
        form.setEndDateValue(1798761600000L)
        assertEquals(1798761600000L, form.endDate)
        assertTrue(form.mutableEndDate.value!!.isNotEmpty())
    }
}
