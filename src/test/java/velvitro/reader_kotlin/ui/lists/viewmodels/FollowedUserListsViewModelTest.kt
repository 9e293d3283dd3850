package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import app.databinding.ItemFollowedAuthorBinding
import app.followedusers.FollowedAuthorsAdapter
import authorsdata.FollowedAuthorsUseCase
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import listsdata.FollowedUserListsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel.UiState
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/**
 * The followed lists and authors through FollowedUserListsViewModel, built as ViewModelModule's
 * FollowedUserListsFragment scope builds it, against the stand-in server.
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

    private fun FollowedUserListsViewModel.authorNames() = authorsAdapter.getItems().map { it.name }

    @Test
    fun showsTheFollowedListsAndAuthorsOrTheirEmptyStates() {
        val viewModel = loaded()
        assertEquals(UiState.Loaded(false), viewModel.viewState.value)
        assertEquals(listOf("Audio picks"), viewModel.listsAdapter.getItems().map { it.name })
        assertEquals(listOf("Clara Vidal", "Tomas Lind"), viewModel.authorNames())
        assertEquals(View.GONE, viewModel.authorsEmptyVisibility.value)

        koin.get<PreferencesHandler>().setPatronId("p2")
        val empty = loaded()
        assertEquals(UiState.Loaded(true), empty.viewState.value)
        assertEquals(View.VISIBLE, empty.authorsEmptyVisibility.value)

        server.stop()
        assertEquals(UiState.Error, loaded().viewState.value)
    }

    @Test
    fun aListOpensItsDetailAnAuthorItsSearchAndAddAuthorTheSearch() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val viewModel = loaded()
        val parent = FrameLayout(activity)

        val list = viewModel.listsAdapter.onCreateViewHolder(parent, 0)
        viewModel.listsAdapter.onBindViewHolder(list, 0)
        list.itemView.performClick()
        assertEquals(3, viewModel.navigateToDetail.value!!.getContentIfNotHandled())

        // The row binding as the data binding mapper builds it for item_followed_author.
        val row = ItemFollowedAuthorBinding(object : DataBindingComponent {},
            LayoutInflater.from(activity).inflate(R.layout.item_followed_author, parent, false))
        viewModel.authorsAdapter.onBindViewHolder(FollowedAuthorsAdapter.ViewHolder(row), 1)
        ShadowLooper.idleMainLooper()
        assertEquals("Tomas Lind", row.authorName.text.toString())
        row.root.performClick()
        assertEquals("Tomas Lind", viewModel.navigateToAuthor.value!!.getContentIfNotHandled())

        viewModel.sendRequestSearch()
        assertNotNull(viewModel.navigateToSearch.value!!.getContentIfNotHandled())
    }

    @Test
    fun removingAuthorsUnfollowsThemOnTheServer() {
        val viewModel = loaded()
        viewModel.deleteAuthorFromList(viewModel.authorsAdapter.getItems().first())
        await { viewModel.authorNames() == listOf("Tomas Lind") }
        assertEquals(listOf("Tomas Lind"), runBlocking { dataSource.getFollowedAuthors("p1") }.map { it.name })

        viewModel.deleteAllAuthorsFromList()
        await { viewModel.authorNames().isEmpty() }
        assertEquals(View.VISIBLE, viewModel.authorsEmptyVisibility.value)
        assertEquals(emptyList<Any>(), runBlocking { dataSource.getFollowedAuthors("p1") })
    }
}
