package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapter.RecyclerRecordsAdapter
import favoritesdata.FavoritesUseCase
import follow.FollowUseCase
import listsdata.FListUseCaseImpl
import records.RecordItem
import usecases.JListUseCaseImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The patron's own lists and favourites, as fragment_own_user_lists binds them. No screen of the
 * first commit loads them, so they hold their empty values.
 */
class OwnUserListsViewModel(
    private val jListUseCaseImpl: JListUseCaseImpl,
    private val fListUseCaseImpl: FListUseCaseImpl,
    private val followUseCase: FollowUseCase,
    private val favoritesUseCase: FavoritesUseCase
) : BaseViewModel() {

    val favoriteRecords: LiveData<List<RecordItem>> = MutableLiveData(emptyList())

    /** Counts the favourites; the binding reads it unboxed, so it starts at 0. */
    val favoriteElements: LiveData<Int> = MutableLiveData(0)

    val visibilityFavorites: LiveData<Int> = MutableLiveData(View.GONE)

    val visibilityEmptyViewFavorites: LiveData<Int> = MutableLiveData(View.VISIBLE)

    val adapter = RecyclerRecordsAdapter()

    fun navigateToFavorites() {}

    fun onClickAddList() {}
}
