/*
 * Drives the catalog screen: loadData fetches banners through a use case, maps them to catalog
 * items, fills the adapter and reports progress through one ViewState flow. loadDataBanner writes
 * its result into that same flow, so whichever update comes last is what the view sees. Clicks on
 * the adapter are turned into one-shot Event LiveData for detail, list or resource navigation.
 * updateCatalogIfIsNecessary repeats loadData only when the enabled check passes.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.BannerDetailUseCase
import app.usecase.BannerEnabledUseCase
import app.usecase.BannerListUseCase
import br.ApiMapper
import app.binding.Event
import jr.CatalogItemMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lt.CatalogSectionType
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.get
import xs.CatalogAdapter
import catalog.CatalogItem
import banners.BannerData

class CatalogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getCarrouselCatalog: BannerListUseCase,
    private val needUpdateCatalog: BannerEnabledUseCase,
    private val loadBanner: BannerDetailUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> = _navigateToResource

    private val _navigateToList = MutableLiveData<Event<Int>>()
    val navigateToList: LiveData<Event<Int>> = _navigateToList

    /**
     * The adapter comes from Koin and is kept for the view model's life, so the listeners attached
     * in init keep working after the view fetches it through getAdapter.
     */
    private val adapter: CatalogAdapter = get()
    private val _navigateToDetail = MutableLiveData<Event<CatalogItem>>()
    val navigateToDetail: LiveData<Event<CatalogItem>> = _navigateToDetail

    init {
        initScope()
        initListeners()
    }

    private fun initListeners() {
        adapter.setOnItemClickListener {
            _navigateToDetail.value = Event(it)
        }

        adapter.setOnCarrouselClickListener {
            // LISTS sections navigate by a number parsed from the String id, such as "12" to 12,
            // and toInt throws if the id is not numeric; every other section type passes the raw
            // id on.
            if (it.type == CatalogSectionType.LISTS) {
                _navigateToList.value = Event(it.id.toInt())
            } else {
                _navigateToResource.value = Event(it.id)
            }
        }
    }

    fun loadData() {
        if (isConnectionAvailable()) {
            viewModelScope.launch {
                getCarrouselCatalog.getBanners()
                    .onStart { _viewState.value = ViewState.Loading }
                    .catch { _viewState.value = ViewState.Error }
                    .collect {
                        // Loaded is set before the size check, so an empty list moves the state on
                        // to Error and leaves the adapter's old items in place.
                        _viewState.value = ViewState.Loaded
                        if (it.isNotEmpty()) {
                            adapter.setItems(it.map { item -> CatalogItemMapper.toCatalogItem(item) })
                        } else {
                            _viewState.value = ViewState.Error
                        }
                    }
            }
        } else {
            // With no connection no request starts and the state goes straight to Offline.
            _viewState.value = ViewState.Offline
        }
    }

    fun loadDataBanner() {
        if (isConnectionAvailable()) {
            // Errors and empty banners are dropped, so the state stays as it was; only a non-empty
            // banner replaces it.
            launch(coroutineContext) {
                loadBanner.getBanner()
                    .onStart {}
                    .catch {}
                    .collect {
                        if (it.items.isNotEmpty()) {
                            _viewState.value = ViewState.BannerSuccess(ApiMapper.toBannerData(it))
                        }
                    }
            }
        }
    }

    fun getAdapter(): CatalogAdapter {
        return adapter
    }

    fun updateCatalogIfIsNecessary() {
        if (needUpdateCatalog.isEnabled()) {
            loadData()
        }
    }

    fun getViewState(): StateFlow<ViewState> {
        return _viewState
    }

    sealed class ViewState {
        object Initial : ViewState()
        object Loaded : ViewState()
        object Offline : ViewState()
        object Error : ViewState()
        object Loading : ViewState()
        data class BannerSuccess(val bannerData: BannerData) : ViewState()
    }
}
