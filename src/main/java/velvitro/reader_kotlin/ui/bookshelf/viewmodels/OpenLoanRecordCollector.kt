/*
 * Handles each successful open-record result: logs a reading analytics event, hides the progress
 * dialog, publishes an ActionOpenRecord view state wrapping the result, and refreshes the result's
 * item in the adapter.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.binding.Event
import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector
import domain.RenewResult

class OpenLoanRecordCollector(
    private val viewModel: BookshelfViewModel
) : FlowCollector<RenewResult> {

    override suspend fun emit(value: RenewResult) {
        AnalyticsTracker.trackEvent(AnalyticsTracker.EventType.READING_EVENT)
        viewModel._hideProgressDialog.value = Event(true)
        viewModel._viewState.value =
            BookshelfViewModel.ViewState.ActionOpenRecord(Event(value))
        viewModel.adapter.updateItem(value.bookshelfItem)
    }

}
