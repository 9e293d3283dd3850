package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import app.databinding.CatalogCarouselItemLayoutBinding
import banners.BannerData
import com.velvitro.bibliotheek.R
import ct.Challenge
import domain.BannerUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.PreferencesHandler
import stubserver.LibraryServer
import xs.CatalogAdapter

@RunWith(RobolectricTestRunner::class)
class CatalogViewModelTest {
    private lateinit var server: LibraryServer
    private lateinit var preferences: PreferencesHandler
    private lateinit var viewModel: CatalogViewModel

    @Before
    fun setUp() {
        server = LibraryServer.start()
        val koin = GlobalContext.get()
        preferences = koin.get<PreferencesHandler>().apply {
            putString("base_url", server.baseUrl())
            setPatronId("p1")
        }
        setOnline(true)
        // Built as its ViewModelModule line builds it.
        viewModel = CatalogViewModel(koin.get(), koin.get(), koin.get(), koin.get())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until the view model leaves the Loaded state its requests start with. */
    private fun awaitResponse(): CatalogViewModel.ViewState {
        val end = System.currentTimeMillis() + 5000
        while (viewModel.getViewState().value == CatalogViewModel.ViewState.Loaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return viewModel.getViewState().value
    }

    private fun loadCatalog(): CatalogAdapter {
        viewModel.loadData()
        assertEquals(CatalogViewModel.ViewState.Loading, awaitResponse())
        return viewModel.getAdapter()
    }

    @Test
    fun carouselsOfThePatronsLibraryFillTheAdapter() {
        val items = loadCatalog().getItems()
        assertEquals(listOf("New this month", "Magazines", "Audio picks"), items.map { it.title })
        assertEquals(listOf("101", "102"), items[0].records.map { it.id })
        assertEquals("3", items[2].section.id)
    }

    @Test
    fun anEmptyCatalogIsAnError() {
        preferences.setPatronId("p3")
        viewModel.loadData()
        assertEquals(CatalogViewModel.ViewState.Error, awaitResponse())
        assertEquals(0, viewModel.getAdapter().itemCount)
    }

    @Test
    fun offlineAsksNothing() {
        setOnline(false)
        viewModel.loadData()
        assertEquals(CatalogViewModel.ViewState.Offline, viewModel.getViewState().value)
        assertNull(preferences.getString("CatalogResponse"))
    }

    @Test
    fun catalogIsRefreshedOnlyOnceItsCachedResponseIsGone() {
        loadCatalog()
        preferences.setPatronId("p3")
        viewModel.updateCatalogIfIsNecessary()
        assertEquals(CatalogViewModel.ViewState.Loading, viewModel.getViewState().value)
        preferences.putString("CatalogResponse", null)
        viewModel.updateCatalogIfIsNecessary()
        assertEquals(CatalogViewModel.ViewState.Error, awaitResponse())
    }

    @Test
    fun aTappedRecordOpensItsRecordAndSeeAllOpensTheListOrTheResource() {
        val adapter = loadCatalog()
        // The row binding as the binder mapper creates it for catalog_carousel_item_layout.
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.catalog_carousel_item_layout, null)
        val holder = CatalogAdapter.ViewHolder(CatalogCarouselItemLayoutBinding(object : DataBindingComponent {}, view))

        adapter.onBindViewHolder(holder, 0)
        val records = holder.binding.getViewModel()!!.records.value!!
        holder.binding.catalogItemRecords.onItemClickResource!!.invoke(records[1])
        val detail = viewModel.navigateToDetail.value!!.getContentIfNotHandled()!!
        assertEquals(listOf("102"), detail.records.map { it.id })
        holder.binding.catalogItemNavigate.performClick()
        assertEquals("catalog/search?query=new", viewModel.navigateToResource.value!!.getContentIfNotHandled())

        adapter.onBindViewHolder(holder, 2)
        holder.binding.catalogItemNavigate.performClick()
        assertEquals(3, viewModel.navigateToList.value!!.getContentIfNotHandled())
    }

    @Test
    fun bannersAndActiveChallengesMakeTheCarouselAndEachBannerTypeOpensItsTarget() {
        viewModel.loadDataBanner()
        val end = System.currentTimeMillis() + 5000
        while (viewModel.getViewState().value !is CatalogViewModel.ViewState.BannerSuccess && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val data: BannerData = (viewModel.getViewState().value as CatalogViewModel.ViewState.BannerSuccess).bannerData
        assertEquals(4000, data.delay)
        assertEquals(listOf("Read four books"), data.items.filterIsInstance<Challenge>().map { it.title })

        val opened = data.items.filterIsInstance<BannerUi>().map { banner ->
            val item = CatalogBannerItemViewModel()
            item.bind(banner)
            item.onClick()
            listOf(item.navigateToExternal, item.navigateToInfo, item.navigateToList, item.navigateToCarrousel)
                .map { it.value?.getContentIfNotHandled() }
        }
        assertEquals(listOf(
            listOf(null, "103", null, null),
            listOf("https://central.example.org/visit", null, null, null),
            listOf(null, null, "3", null),
            listOf(null, null, null, "Clara Vidal")
        ), opened)
        assertTrue(data.items.first() is BannerUi)
    }
}
