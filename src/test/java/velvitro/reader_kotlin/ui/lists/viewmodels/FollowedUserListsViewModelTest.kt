/*
 * Checks that FollowedUserListsViewModel shows the empty states for patron p2, who follows no
 * lists or authors. It also checks that the view model reports Error once the server is stopped.
 * Each load builds a fresh view model from Koin and the two use cases, then waits for either
 * Loaded or Error.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import authorsdata.FollowedAuthorsUseCase
import datasource.DataSource
import listsdata.FollowedUserListsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState

/**
 * The followed lists and authors through FollowedUserListsViewModel, built as ViewModelModule's
 * FollowedUserListsActivity scope builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class FollowedUserListsViewModelTest {
    private val server = SignedIn.start("p2")
    private val koin = GlobalContext.get()
    /**
     * Shared by both use cases, which each test constructs around the same DataSource.
     */
    private val dataSource = koin.get<DataSource>()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun viewModel() = FollowedUserListsViewModel(koin.get(),
        FollowedUserListsUseCase(dataSource), FollowedAuthorsUseCase(dataSource))

    private fun loaded() = viewModel().apply {
        loadData()
        // The wait accepts Error too, so the loading helper also serves the stopped-server case.
        SignedIn.await { viewState.value is UiState.Loaded || viewState.value == UiState.Error }
    }

    @Test
    fun noFollowedListsOrAuthorsShowTheEmptyStatesAndAnUnreachableServerAnError() {
        val empty = loaded()
        // The Loaded state carries true for this patron, and the authors' empty view is shown.
        assertEquals(UiState.Loaded(true), empty.viewState.value)
        assertEquals(View.VISIBLE, empty.authorsEmptyVisibility.value)

        server.stop()
        // A fresh view model is built after the server stops, so nothing carries over from the
        // first load.
        assertEquals(UiState.Error, loaded().viewState.value)
    }
}
