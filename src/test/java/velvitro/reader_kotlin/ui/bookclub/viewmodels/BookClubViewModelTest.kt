package velvitro.reader_kotlin.ui.bookclub.viewmodels

import adapters.BookClubAdapter
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import app.databinding.ItemBookClubBinding
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ContentState
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ViewState

/**
 * The book club carousel through BookClubViewModel, built as ViewModelModule's BookClubFragment
 * scope builds it (its use cases and adapter from Koin), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BookClubViewModelTest {
    private lateinit var server: LibraryServer
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        server = LibraryServer.start()
        koin.get<PreferencesHandler>().putString("base_url", server.baseUrl())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun loaded(patronId: String) = BookClubViewModel(koin.get(), koin.get(), koin.get(), koin.get()).apply {
        koin.get<PreferencesHandler>().setPatronId(patronId)
        runBlocking { koin.get<DataSource>().getConfiguration(null, patronId) }
        getBookClub()
        await { viewState.value != ViewState.Idle }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun noClubsIsEmptyAndAnUnreachableServerAnError() {
        assertEquals(ViewState.Content(ContentState.Empty), loaded("p3").viewState.value)
        assertEquals(0, loaded("p3").adapter.itemCount)
        server.stop()
        assertEquals(ViewState.Error, BookClubViewModel(koin.get(), koin.get(), koin.get(), koin.get())
            .apply { getBookClub(); await { viewState.value != ViewState.Idle } }.viewState.value)
    }
}
