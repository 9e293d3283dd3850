/*
 * Backs the screen of followed lists and authors with two adapters and one-shot navigation events.
 * loadData fetches the lists and then the authors for the patron, fills both adapters and moves
 * viewState from Loading to Loaded or Error. Unfollow calls go through updateAuthors, which shows
 * the author list the server returns. showAuthors is the only place that fills the authors
 * adapter, which keeps authorsEmptyVisibility in step with it.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapter.RecyclerRecordsAdapter
import app.binding.Event
import app.followedusers.FollowedAuthorsAdapter
import authors.FollowedAuthor
import authorsdata.FollowedAuthorsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listsdata.FollowedUserListsUseCase
import search.CallToActionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The lists and the authors the patron follows. A list opens its detail, an author a search by
 * author; unfollowing an author shows the authors the server still lists.
 */
class FollowedUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val followedUserListsUseCase: FollowedUserListsUseCase,
    private val followedAuthorsUseCase: FollowedAuthorsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Idle is the state before loadData runs. Loaded.isEmpty reports on the lists only, because
     * emptiness of the authors goes through authorsEmptyVisibility.
     */
    sealed class UiState {
        data class Loaded(val isEmpty: Boolean) : UiState()
        object Loading : UiState()
        object Idle : UiState()
        object Error : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> get() = _viewState

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<CallToActionItem>>()
    val navigateToSearch: LiveData<Event<CallToActionItem>> = _navigateToSearch

    private val _navigateToAuthor = MutableLiveData<Event<String>>()
    val navigateToAuthor: LiveData<Event<String>> = _navigateToAuthor

    private val _authorsEmptyVisibility = MutableLiveData<Int>()
    val authorsEmptyVisibility: LiveData<Int> = _authorsEmptyVisibility

    /**
     * A tapped list emits its id for the detail screen, while a tapped author on the next line
     * emits its name, not its id.
     */
    val listsAdapter = RecyclerRecordsAdapter { list -> _navigateToDetail.value = Event(list.id) }
    val authorsAdapter = FollowedAuthorsAdapter { author -> _navigateToAuthor.value = Event(author.name) }

    fun loadData() = launch {
        _viewState.value = UiState.Loading
        try {
            // Lists are fetched and shown before authors, so if the authors request fails, the
            // lists adapter is already filled while the state turns to Error.
            val patronId = handlePreferences.getPatronId()
            val lists = followedUserListsUseCase.execute(patronId)
            listsAdapter.setItems(lists)
            showAuthors(followedAuthorsUseCase.getAuthors(patronId))
            // isEmpty is true whenever there are no followed lists, even if authors exist.
            _viewState.value = UiState.Loaded(lists.isEmpty())
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }

    fun deleteAuthorFromList(followedAuthor: FollowedAuthor) = updateAuthors {
        followedAuthorsUseCase.unfollow(handlePreferences.getPatronId(), followedAuthor)
    }

    fun deleteAllAuthorsFromList() = updateAuthors {
        followedAuthorsUseCase.unfollowAll(handlePreferences.getPatronId())
    }

    /** An author followed elsewhere joins the row without another request. */
    fun insertAuthorIntoList(followedAuthor: FollowedAuthor) {
        // Duplicates are found by id: with authors 3 and 5 shown, inserting 5 changes nothing, and
        // inserting 7 appends it, giving 3, 5, 7.
        if (authorsAdapter.getItems().none { it.id == followedAuthor.id }) {
            showAuthors(authorsAdapter.getItems() + followedAuthor)
        }
    }

    fun sendRequestSearch() {
        // Emits a CallToActionItem built with its defaults.
        _navigateToSearch.value = Event(CallToActionItem())
    }

    /**
     * A failed unfollow sets the whole screen's state to Error, and the adapter keeps the authors
     * it showed before.
     */
    private fun updateAuthors(request: suspend () -> List<FollowedAuthor>) = launch {
        try {
            showAuthors(request())
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }

    private fun showAuthors(authors: List<FollowedAuthor>) {
        authorsAdapter.setItems(authors)
        // An empty author list shows the empty view; any author hides it with GONE, so it takes no
        // space.
        _authorsEmptyVisibility.value = if (authors.isEmpty()) View.VISIBLE else View.GONE
    }
}
