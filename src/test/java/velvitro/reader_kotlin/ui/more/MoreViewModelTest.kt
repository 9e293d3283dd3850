package velvitro.reader_kotlin.ui.more

import android.os.Looper
import datasource.DataSource
import kotlinx.coroutines.runBlocking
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
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel

/** The More menu's rules through its view model, built as ViewModelModule's line builds it. */
@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {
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

    private fun signIn(patronId: String) = runBlocking {
        koin.get<PreferencesHandler>().setPatronId(patronId)
        dataSource.getConfiguration(null, patronId)
    }

    private fun viewModel() = MoreViewModel(koin.get(), koin.get(), koin.get(), koin.get(), koin.get())

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun supportOpensOnlyWhereTheLibraryEnablesIt() {
        signIn("p1")
        val central = viewModel().apply { onSupportClicked() }
        assertEquals(false, central.onSupportClicked.value!!.getContentIfNotHandled())
        signIn("p3")
        val harbour = viewModel().apply { onSupportClicked() }
        assertEquals(true, harbour.onSupportClicked.value!!.getContentIfNotHandled())
    }

    @Test
    fun logoIsTheSavedOneThenTheServersAndStaysOffline() {
        signIn("p1")
        koin.get<PreferencesHandler>().setPatronId("p3")
        val logos = mutableListOf<String>()
        val viewModel = viewModel().apply { logo.observeForever { logos += it } }
        viewModel.getClientLibrary()
        waitUntil { logos.size == 2 }
        assertEquals(listOf("logos/lib1.png", "logos/lib2.png"), logos)

        server.stop()
        viewModel.getClientLibrary()
        waitUntil { logos.size == 3 }
        assertEquals("logos/lib2.png", logos.last())
    }
}
