/*
 * Checks that the book club carousel's view model reports an empty club list as Content(Empty)
 * with no adapter rows, and reports Error once the server is stopped. The view model is built from
 * Koin and asked for its club. Each test instance starts its own server for patron p3, and
 * tearDown stops it after the test.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import adapters.BookClubAdapter
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import app.databinding.ItemBookClubBinding
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.SignedIn
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ContentState
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ViewState

/**
 * The book club carousel through BookClubViewModel, built as ViewModelModule's BookClubFragment
 * scope builds it (its use cases and adapter from Koin), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BookClubViewModelTest {
    private val server = SignedIn.start("p3")
    /**
     * Property initialisers run in declaration order, so Koin is read only after SignedIn.start
     * has run.
     */
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    /**
     * Each call builds a fresh view model, so the three calls in the test do not share state. The
     * four arguments are resolved by type from Koin.
     */
    private fun loaded() = BookClubViewModel(koin.get(), koin.get(), koin.get(), koin.get()).apply {
        getBookClub()
        // The helper returns as soon as the state leaves Idle, so callers see the first state that
        // loading settles on.
        SignedIn.await { viewState.value != ViewState.Idle }
    }

    @Test
    fun noClubsIsEmptyAndAnUnreachableServerAnError() {
        assertEquals(ViewState.Content(ContentState.Empty), loaded().viewState.value)
        assertEquals(0, loaded().adapter.itemCount)
        // Stopping the server here means only the third view model loads against an unreachable
        // server.
        server.stop()
        assertEquals(ViewState.Error, loaded().viewState.value)
    }
}
