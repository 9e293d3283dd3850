package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.viewModelScope
import app.challenges.views.ChallengesAdapter
import challengesdata.ChallengesHistoryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import qv.NetworkHandler
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The patron's ended challenges, a page at a time, all of them or only the patron's own or the
 * library's. Scrolling to the end of the list loads the next page.
 */
class HistoryChallengesViewModel(private val challengesHistory: ChallengesHistoryUseCase) : BaseViewModel() {

    private val networkHandler: NetworkHandler by inject()

    val adapter = ChallengesAdapter({}, { loadHistoryChallenges(false) })

    private val _viewState = MutableStateFlow<StateUI>(StateUI.Loading)
    val viewState: StateFlow<StateUI> = _viewState

    private var filter = Filter.Default
    private var page = PaginationRecyclerView.INITIAL_PAGE

    fun loadHistoryChallenges(loadFirstPage: Boolean, filter: Filter = this.filter) {
        if (!networkHandler.isConnectionAvailable()) {
            _viewState.value = StateUI.NoInternet
            return
        }
        this.filter = filter
        page = if (loadFirstPage) PaginationRecyclerView.INITIAL_PAGE else page + 1
        _viewState.value = StateUI.Loading
        viewModelScope.launch {
            challengesHistory.execute(filter.value, page, PaginationRecyclerView.PAGE_SIZE)
                .catch { _viewState.value = StateUI.Error }
                .collect { challenges ->
                    if (loadFirstPage) adapter.setItems(challenges) else adapter.addItems(challenges)
                    _viewState.value = StateUI.Loaded(adapter.itemCount == 0)
                }
        }
    }

    /** The history's filters, with the data source's filter value of each. */
    enum class Filter(val value: String?) { Default(null), Own("own"), Library("library") }

    /** The choices of the phone's filter menu, in its order, each with its filter. */
    enum class HistoryType(val filter: Filter) { ALL(Filter.Default), OWN(Filter.Own), LIBRARY(Filter.Library) }

    sealed class StateUI {
        object Loading : StateUI()
        class Loaded(val isEmpty: Boolean) : StateUI()
        object NoInternet : StateUI()
        object Error : StateUI()
    }
}
