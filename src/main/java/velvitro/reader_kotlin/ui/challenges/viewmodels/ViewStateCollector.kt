/*
 * Acts as the collector for AddChallengeViewModel's add flow: it reads the model's current type to
 * pick an analytics event and writes the model's internal view state.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenge.ChallengeRecord
import if_.ChallengeType

import kotlinx.coroutines.flow.FlowCollector

import analytics.Analytics

/**
 * Receives each created ChallengeRecord from the add flow, logs an analytics event, then marks the
 * screen successful.
 */
internal class ViewStateCollector(
    private val model: AddChallengeViewModel
) : FlowCollector<ChallengeRecord> {

    override suspend fun emit(value: ChallengeRecord) {
        "AddChallengeViewModel: onClickAddChallenge: collect $value".let {
            // The model's type is read at emit time, not at click time; types other than these two
            // log no event.
            if (model.type == ChallengeType.TITLES_READ_CHALLENGE)
                Analytics.getInstance().trackEvent("EVENT_CREATE_TITLES_READ_CHALLENGE")
            else if (model.type == ChallengeType.READING_TIME_CHALLENGE)
                Analytics.getInstance().trackEvent("EVENT_CREATE_READING_TIME_CHALLENGE")
        }

        // Every emitted record writes SuccessState, so several emissions leave the same final
        // state.
        model._viewState.apply {
            this.value = AddChallengeViewModel.ViewState.SuccessState
        }
    }
}
