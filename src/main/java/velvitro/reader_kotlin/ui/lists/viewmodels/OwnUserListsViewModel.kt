/*
 * Loads the patron's own lists and favourites and exposes them as LiveData for
 * fragment_own_user_lists to bind. Every load takes the same path: read the patron id, run an
 * optional step with it, then fetch the lists into the adapter and the favourites into the counts
 * and visibilities. Any exception becomes an error event. The button and tap actions only emit
 * one-shot navigation events.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapter.RecyclerRecordsAdapter
import app.binding.Event
import ch.IconFormat
import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import kotlinx.coroutines.launch
import listsdata.CreateUserListUseCase
import records.RecordItem
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The patron's own lists and favourites, as fragment_own_user_lists binds them: a list opens its
 * detail, the favourites label the favourite records, the add button asks for a new list.
 */
class OwnUserListsViewModel(
    private val userListsUseCase: UserListsUseCase,
    private val createUserListUseCase: CreateUserListUseCase,
    private val followUseCase: FollowUseCase,
    private val favoritesUseCase: FavoritesUseCase
) : BaseViewModel() {

    /**
     * Starts empty so that the binding has a list before the first load.
     */
    val favoriteRecords = MutableLiveData<List<RecordItem>>(emptyList())

    /** Counts the favourites; the binding reads it unboxed, so it starts at 0. */
    val favoriteElements = MutableLiveData(0)

    /**
     * The favourites row starts hidden and its empty view shown, which matches a total of 0 until
     * the first load answers.
     */
    val visibilityFavorites = MutableLiveData(View.GONE)

    val visibilityEmptyViewFavorites = MutableLiveData(View.VISIBLE)

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> = _navigateToDetail

    private val _navigateToFavorites = MutableLiveData<Event<Unit>>()
    val navigateToFavorites: LiveData<Event<Unit>> = _navigateToFavorites

    private val _addList = MutableLiveData<Event<Unit>>()
    val addList: LiveData<Event<Unit>> = _addList

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    val adapter = RecyclerRecordsAdapter { list -> _navigateToDetail.value = Event(list.id) }

    /**
     * Runs load with a step that does nothing.
     */
    fun loadData() = load { }

    /** Creates the list on the server, then shows the lists again. */
    fun createList(name: String) = load { createUserListUseCase.postUserList(it, name) }

    fun navigateToFavorites() {
        _navigateToFavorites.value = Event(Unit)
    }

    fun onClickAddList() {
        _addList.value = Event(Unit)
    }

    /**
     * If before throws, as when a list cannot be created, nothing is fetched again and the adapter
     * keeps its old lists.
     */
    private fun load(before: suspend (String) -> Unit) = viewModelScope.launch {
        try {
            val patronId = handlePreferences.getPatronId()
            before(patronId)
            adapter.setItems(userListsUseCase.getUserLists(patronId))
            val favorites = favoritesUseCase.getFavorites(patronId)
            // Only id, title, cover and author carry over, and every record gets the same fixed
            // IconFormat.
            favoriteRecords.value = favorites.records.map { RecordItem(it.id, it.title, it.cover, IconFormat(""), author = it.author) }
            favoriteElements.value = favorites.total
            // Counts and visibilities follow favorites.total, not the number of records mapped: a
            // total of 0 hides the row and shows the empty view, and a total of 4 does the
            // opposite.
            visibilityFavorites.value = if (favorites.total == 0) View.GONE else View.VISIBLE
            visibilityEmptyViewFavorites.value = if (favorites.total == 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
