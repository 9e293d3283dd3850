/*
 * Loads the patron's onboarding answers and records a skip on the server. Both actions go through
 * attempt, launched in this ScopedViewModel. A result goes to answers or skipped, and any
 * exception becomes an error event. The patron id is read from handlePreferences at each call
 * rather than stored here.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import gamificationsettings.GamificationProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import onboarding.OnboardingAnswer
import onboardingdata.OnboardingAnswersUseCase
import onboardingdata.OnboardingQuestionsUseCase
import onboardingdata.OnboardingStatusUseCase
import onboardingdata.OnboardingTopicsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class OnboardingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val onboardingQuestionsUseCase: OnboardingQuestionsUseCase,
    private val onboardingAnswersUseCase: OnboardingAnswersUseCase,
    private val onboardingStatusUseCase: OnboardingStatusUseCase,
    private val onboardingTopicsUseCase: OnboardingTopicsUseCase,
    private val gamificationProfileUseCase: GamificationProfileUseCase
) : ScopedViewModel(uiDispatcher) {

    /** The patron's saved answers. */
    private val _answers = MutableLiveData<List<OnboardingAnswer>>()
    val answers: LiveData<List<OnboardingAnswer>> = _answers

    /** Set once the patron has skipped the questions. */
    private val _skipped = MutableLiveData<Event<Boolean>>()
    val skipped: LiveData<Event<Boolean>> = _skipped

    private val _error = MutableLiveData<Event<Exception>>()
    val error: LiveData<Event<Exception>> = _error

    /**
     * answers stays unset until the first successful load; a failed load leaves it as it was and
     * emits an error.
     */
    fun loadAnswers() = attempt { _answers.value = onboardingAnswersUseCase.getAnswers(handlePreferences.getPatronId()) }

    fun skip() = attempt {
        onboardingStatusUseCase.skip(handlePreferences.getPatronId())
        // Emitted only after the server call returns, so a failed skip shows an error and
        // OnboardingActivity stays open.
        _skipped.value = Event(true)
    }

    /**
     * The catch sits inside the coroutine, so an Exception from block is reported and does not
     * reach the scope.
     */
    private fun attempt(block: suspend () -> Unit) = launch {
        try {
            block()
        } catch (e: Exception) {
            _error.value = Event(e)
        }
    }
}
