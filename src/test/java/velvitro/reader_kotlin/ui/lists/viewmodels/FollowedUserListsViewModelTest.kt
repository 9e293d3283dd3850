package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import authorsdata.FollowedAuthorsUseCase
import datasource.DataSource
import listsdata.FollowedUserListsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState

/**
 * The followed lists and authors through FollowedUserListsViewModel, built as ViewModelModule's
 * FollowedUserListsActivity scope builds it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class FollowedUserListsViewModelTest {
    private lateinit var server: LibraryServer
    private val koin get() = GlobalContext.get()
    private val dataSource get() = koin.get<DataSource>()

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin.get<PreferencesHandler>().apply {
            putString("base_url", server.baseUrl())
            setPatronId("p1")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun viewModel() = FollowedUserListsViewModel(koin.get(),
        FollowedUserListsUseCase(dataSource), FollowedAuthorsUseCase(dataSource))

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun loaded() = viewModel().apply {
        loadData()
        await { viewState.value is UiState.Loaded || viewState.value == UiState.Error }
    }

    @Test
    fun noFollowedListsOrAuthorsShowTheEmptyStatesAndAnUnreachableServerAnError() {
        koin.get<PreferencesHandler>().setPatronId("p2")
        val empty = loaded()
        assertEquals(UiState.Loaded(true), empty.viewState.value)
        assertEquals(View.VISIBLE, empty.authorsEmptyVisibility.value)

        server.stop()
        assertEquals(UiState.Error, loaded().viewState.value)
    }
}
