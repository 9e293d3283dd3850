/*
 * Loads the book-club carousel and reports the outcome through a StateFlow of view states that
 * starts at Idle. getBookClub collects the carousel use case: a failure becomes Error and an empty
 * result becomes Content(Empty). Otherwise each entry is mapped to a carousel section, handed to
 * the injected adapter, and Content(HasItems) is posted. Taps on adapter items, wired in init,
 * fetch a URL for the record and post it with the record title for the view to open. Work is
 * launched on the UI dispatcher, and the scope is destroyed when the view model is cleared.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import adapters.BookClubAdapter
import analytics.Analytics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bookclubdomain.GetBookClubCarouselUseCase
import bookclubdomain.GetBookClubUrlUseCase
import wo.GetConfiguration as GetConfigurationUseCase
import app.binding.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import br.ApiMapper
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import records.RecordItem
import kf.UserConfiguration

class BookClubViewModel (
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase,
    private val getBookClubCarousel: GetBookClubCarouselUseCase,
    private val getBookClubUrlUseCase: GetBookClubUrlUseCase,
    ) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        data class Content(
            val contentState: ContentState,
        ) : ViewState()

        object Error : ViewState()
        object Idle : ViewState()
    }

    sealed class ContentState {
        object Empty : ContentState()
        object HasItems : ContentState()
    }

    /**
     * Only ever set to GONE, when a non-empty carousel arrives; before that it holds no value.
     */
    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _configuration = MutableLiveData<UserConfiguration>()
    val configuration: LiveData<UserConfiguration> = _configuration

    /**
     * Pair of the URL from the URL use case and the tapped record's title.
     */
    private val _openExternalUrlEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openExternalUrlEvent: LiveData<Event<Pair<String, String>>> = _openExternalUrlEvent


    /**
     * Koin's inject() resolves lazily on first access, which happens in init through setListeners.
     */
    val adapter: BookClubAdapter by inject()

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Runs after the property initializers above, so adapter and the state holders exist when the
     * listener is registered.
     */
    init {
        setListeners()
    }

    /**
     * The use case can return null, as getBookClub's ?. shows, and that null is posted as is.
     */
    fun getConfiguration() {
        _configuration.value = getConfiguration.execute()
    }

    private fun launchContent(item: RecordItem) = launch(uiDispatcher) {
        Analytics.getInstance().trackEvent("EVENT_OPEN_LEARNING_EXPERIENCE")
        // A failure here moves the whole screen to Error, not just the tapped item. Each emitted
        // URL becomes its own event.
        getBookClubUrlUseCase.execute(item.id).catch {
            _viewState.value = ViewState.Error
        }.collect { value ->
            _openExternalUrlEvent.value = Event(Pair(value, item.title))
        }
    }

    private fun setListeners() {
        adapter.setOnItemClickListener { model ->
            launchContent(model)
        }
    }
    /**
     * Each call starts a new collection, and every emission replaces the adapter's sections.
     */
    fun getBookClub() = launch(uiDispatcher) {
        getBookClubCarousel.execute()
            .catch {
                _viewState.value = ViewState.Error
            }
            .collect { carousel ->
                if (carousel.isEmpty()) {
                    // An empty carousel leaves the adapter items and empty-element visibility as
                    // they were.
                    _viewState.value = ViewState.Content(ContentState.Empty)
                    return@collect
                }
                // The configuration is fetched again for every entry; if it is null, the mapper
                // receives null settings.
                val sections = carousel.map { item ->
                    ApiMapper.toCarouselSection(item, getConfiguration.execute()?.recordSettings)
                }
                // The adapter is filled before HasItems is posted, so a view reacting to that
                // state finds the sections already set.
                adapter.setItems(sections)

                _visibilityEmptyElements.value = View.GONE
                _viewState.value = ViewState.Content(ContentState.HasItems)
            }
    }
}
