package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import usecases.SendHoldUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/** Whether the patron's holds are accepted automatically, as the server keeps it; a change the server refuses is undone. */
class SettingsHoldsViewModel(
    private val sendHoldUseCase: SendHoldUseCase
) : BaseViewModel() {

    private val _autoAcceptHolds = MutableLiveData<Boolean>()
    val autoAcceptHolds: LiveData<Boolean> = _autoAcceptHolds

    fun requestAutoAcceptHolds() = viewModelScope.launch {
        runCatching { sendHoldUseCase.isAutoAcceptHolds(handlePreferences.getPatronId()) }.onSuccess { _autoAcceptHolds.value = it }
    }

    fun notifyAutoAcceptHolds(accept: Boolean) = viewModelScope.launch {
        runCatching { sendHoldUseCase(accept) }.onFailure { _autoAcceptHolds.value = !accept }
    }
}
