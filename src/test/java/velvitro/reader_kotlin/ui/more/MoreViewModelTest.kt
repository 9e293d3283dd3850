/*
 * Checks where the More menu takes the library logo from. It records every logo the view model
 * posts: first the saved one, then the server's, and the saved one again when the server is
 * unreachable.
 */
package velvitro.reader_kotlin.ui.more

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import testing.SignedIn
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel

/** The More menu's rules through its view model, built as ViewModelModule's line builds it. */
@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {
    private val server = SignedIn.start()
    private val koin = GlobalContext.get()

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun viewModel() = MoreViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    @Test
    fun logoIsTheSavedOneThenTheServersAndStaysOffline() {
        // Signs in as p3, whose saved logo differs from the one the server returns.
        koin.get<PreferencesHandler>().setPatronId("p3")
        val logos = mutableListOf<String>()
        // observeForever records every posted value in order, not only the latest one.
        val viewModel = viewModel().apply { logo.observeForever { logos += it } }
        viewModel.getClientLibrary()
        SignedIn.await { logos.size == 2 }
        assertEquals(listOf("logos/lib1.png", "logos/lib2.png"), logos)

        server.stop()
        viewModel.getClientLibrary()
        SignedIn.await { logos.size == 3 }
        // The third value repeats the server's logo from the earlier call, so the last logo
        // received is kept once the server is gone.
        assertEquals("logos/lib2.png", logos.last())
    }
}
