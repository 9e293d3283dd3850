/*
 * Checks that CatalogViewModel reloads only when the cached "CatalogResponse" preference is
 * missing. A first loadData fills the adapter with three carousels. Changing the patron id alone
 * leaves the state at Loaded. Clearing the cached response makes updateCatalogIfIsNecessary
 * reload, and for patron p6 that reload ends in Error.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn

@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    private val server: LibraryServer = SignedIn.start()

    @After
    fun tearDown() = SignedIn.stop(server)

    @Test
    fun catalogIsRefreshedOnlyOnceItsCachedResponseIsGone() {
        val koin = GlobalContext.get()
        val preferences = koin.get<PreferencesHandler>()
        // Built as its ViewModelModule line builds it.
        val viewModel = CatalogViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        viewModel.loadData()
        // Loading while the request runs, Loaded once the carousels are in the adapter
        SignedIn.await { viewModel.getAdapter().itemCount == 3 && viewModel.getViewState().value == CatalogViewModel.ViewState.Loaded }
        // Only the patron id changes here; the cached response is still present.
        preferences.setPatronId("p6")
        viewModel.updateCatalogIfIsNecessary()
        // The state is read without waiting, because no reload started.
        assertEquals(CatalogViewModel.ViewState.Loaded, viewModel.getViewState().value)
        // Removing the cached response is what makes the next call reload.
        preferences.putString("CatalogResponse", null)
        viewModel.updateCatalogIfIsNecessary()
        SignedIn.await { viewModel.getViewState().value == CatalogViewModel.ViewState.Error }
    }
}
