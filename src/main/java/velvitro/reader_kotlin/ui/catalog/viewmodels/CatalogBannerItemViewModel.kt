/*
 * Holds the display state for one catalog banner and turns a click into a navigation event chosen
 * by the banner's type. bind stores the banner and publishes its image URL and title; onClick
 * reads the stored banner, tracks an analytics event and posts a wrapped string to one of four
 * navigation streams. bind must run before onClick.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import domain.BannerUi
import catalog.CatalogBannerType
import app.binding.Event
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CatalogBannerItemViewModel : BaseViewModel() {
    /**
     * Stays null until bind runs, so onClick called before bind matches no type and reaches the
     * else branch, which throws.
     */
    private var banner: BannerUi? = null

    private val _imageUrl = MutableLiveData<String>()
    val imageUrl: LiveData<String> = _imageUrl

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _navigateToExternal = MutableLiveData<Event<String>>()
    val navigateToExternal: LiveData<Event<String>> = _navigateToExternal

    private val _navigateToInfo = MutableLiveData<Event<String>>()
    val navigateToInfo: LiveData<Event<String>> = _navigateToInfo

    private val _navigateToList = MutableLiveData<Event<String>>()
    val navigateToList: LiveData<Event<String>> = _navigateToList

    private val _navigateToCarrousel = MutableLiveData<Event<String>>()
    val navigateToCarrousel: LiveData<Event<String>> = _navigateToCarrousel

    /////////////////
    // PUBLIC METHODS
    /////////////////
    fun bind (banner: BannerUi) {
        this.banner = banner
        _imageUrl.value = banner.imageUrl
        _title.value = banner.title
    }

    fun onClick() {
        when (banner?.type){
            // EXTERNAL posts the banner's url while INFO, LIST and RESULT post targetId; each is
            // unwrapped with !!, so the field used by the banner's type must be non-null.
            CatalogBannerType.EXTERNAL -> {
                EventTracker.getInstance().trackEvent("EVENT_BANNER_GO_TO_WEB")
                _navigateToExternal.value = Event(banner?.url!!)
            }
            CatalogBannerType.INFO -> {
                EventTracker.getInstance().trackEvent("EVENT_BANNER_GO_TO_TITLE")
                _navigateToInfo.value = Event(banner?.targetId!!)
            }
            CatalogBannerType.LIST -> {
                EventTracker.getInstance().trackEvent("EVENT_BANNER_GO_TO_LIST")
                _navigateToList.value = Event(banner?.targetId!!)
            }
            CatalogBannerType.RESULT -> {
                EventTracker.getInstance().trackEvent("EVENT_BANNER_GO_TO_CAROUSEL")
                _navigateToCarrousel.value = Event(banner?.targetId!!)
            }
            else -> throw IllegalArgumentException("TypeBannerUi not supported")
        }
    }
}
