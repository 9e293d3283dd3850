/*
 * Loads and deletes the patron's favourite records. Both go through one request helper, which runs
 * the call with the patron id from handlePreferences. It publishes the returned list to favorites,
 * or any exception to error as a one-shot Event. A delete replaces the shown list with the records
 * its call returns.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import favorites.BuRecord
import favoritesdata.FavoritesListUseCase
import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import kotlinx.coroutines.launch
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/** The patron's favourite records; removing one shows those the server keeps. */
class FavoritesViewModel(
    private val favoritesUseCase: FavoritesUseCase,
    private val userListsUseCase: UserListsUseCase,
    private val favoritesListUseCase: FavoritesListUseCase,
    private val followUseCase: FollowUseCase
) : BaseViewModel() {

    private val _favorites = MutableLiveData<List<BuRecord>>()
    val favorites: LiveData<List<BuRecord>> = _favorites

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    fun loadFavorites() = request { favoritesUseCase.getFavorites(it).records }

    fun deleteFavorite(record: BuRecord) = request { favoritesListUseCase.deleteFavorite(it, record.id) }

    /**
     * On failure favorites keeps its last value and only error changes.
     */
    private fun request(call: suspend (String) -> List<BuRecord>) = viewModelScope.launch {
        try {
            _favorites.value = call(handlePreferences.getPatronId())
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
