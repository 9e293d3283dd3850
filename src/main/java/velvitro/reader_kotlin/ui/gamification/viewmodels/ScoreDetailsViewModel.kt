/*
 * Loads the score-detail rows for the patron id from handlePreferences, wraps each in
 * ItemScoreDetailViewModel, and raises the loading flag around the request.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import gamificationdata.ScoreDetailsUseCase
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/** The list of what earned the patron their monthly or all-time points; empty when it cannot be had. */
class ScoreDetailsViewModel(
    private val scoreDetailsUseCase: ScoreDetailsUseCase
) : BaseViewModel() {

    private val _details = MutableLiveData<List<ItemScoreDetailViewModel>>()
    val details: LiveData<List<ItemScoreDetailViewModel>> = _details

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * isGlobal goes straight to the use case; ScoreDetailsActivity passes its is_global extra to
     * choose all-time over monthly points.
     */
    fun loadScoreDetails(isGlobal: Boolean) {
        _loading.value = true
        viewModelScope.launch {
            // Any failure becomes an empty list, so details is still published and loading still
            // clears.
            val details = runCatching {
                scoreDetailsUseCase.getScoreDetails(handlePreferences.getPatronId(), isGlobal)
            }.getOrDefault(emptyList())
            _details.value = details.map { ItemScoreDetailViewModel(it) }
            _loading.value = false
        }
    }
}
