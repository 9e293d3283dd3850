/*
 * Backs a challenge-creation form. The view writes title, type, end date, amount and frequency
 * into the public vars, and click handlers turn them into LiveData styling and Event signals.
 * onClickAddChallenge sends the stored fields to AddChallengeUseCase and collects the resulting
 * flow. A ChallengeException becomes a SpecificError, and any other error becomes a GenericError;
 * each sets both the StateFlow view state and an error Event. Success is written by
 * ViewStateCollector. Coroutine work runs through the ScopedViewModel base, with initScope called
 * in init and destroyScope in onCleared.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.binding.Event

import bp.AddChallengeUseCase

import com.velvitro.bibliotheek.R

import challenge.ChallengeTimeUnit
import if_.ChallengeType

import java.text.DateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import velvitro.reader.data.exceptions.ChallengeException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class AddChallengeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val addChallenge: AddChallengeUseCase
) : ScopedViewModel(uiDispatcher) {

    var title: String = ""
    var type: ChallengeType = ChallengeType.READING_TIME_CHALLENGE
    var endDate: Long = 0
    /**
     * Kept as text and parsed with toInt inside onClickAddChallenge before the flow is built, so
     * it must hold decimal integer text by the time that handler runs.
     */
    var amount: String = "0"
    /**
     * Index read by frequencySelected: 0 maps to DAY, 1 to WEEK and 2 to MONTH, and any other
     * value falls back to DAY, so 5 also gives DAY.
     */
    var frequency: Int = 0
    /**
     * Recomputed on every read, so the unit sent with the challenge follows whatever frequency
     * holds when the call is made.
     */
    val timeUnit: ChallengeTimeUnit get() = frequencySelected

    private val _mutableEndDate = MutableLiveData<String>()
    val mutableEndDate: LiveData<String> = _mutableEndDate

    /**
     * Drawable and color resource IDs styling the hours tag; each helper below sets a background
     * and text color pair together.
     */
    private val _mutableBkgTypeHours = MutableLiveData<Int>()
    val mutableBkgTypeHours: LiveData<Int> = _mutableBkgTypeHours

    private val _mutableTextTypeHours = MutableLiveData<Int>()
    val mutableTextTypeHours: LiveData<Int> = _mutableTextTypeHours

    private val _mutableBkgTypeTitle = MutableLiveData<Int>()
    val mutableBkgTypeTitle: LiveData<Int> = _mutableBkgTypeTitle

    private val _mutableTextTypeTitle = MutableLiveData<Int>()
    val mutableTextTypeTitle: LiveData<Int> = _mutableTextTypeTitle

    /**
     * String resource for the target prompt, switched between hours and titles wording by the two
     * type handlers.
     */
    private val _mutablePromptTarget = MutableLiveData<Int>()
    val mutablePromptTarget: LiveData<Int> = _mutablePromptTarget

    private val _showCalendar = MutableLiveData<Event<Boolean>>()
    val showCalendar: LiveData<Event<Boolean>> = _showCalendar

    private val _showInfoCheckoutTitlesChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoCheckoutTitlesChallenge: LiveData<Event<Boolean>> = _showInfoCheckoutTitlesChallenge

    private val _showInfoReadingTimeChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoReadingTimeChallenge: LiveData<Event<Boolean>> = _showInfoReadingTimeChallenge

    private val _showInfoTitlesReadChallenge = MutableLiveData<Event<Boolean>>()
    val showInfoTitlesReadChallenge: LiveData<Event<Boolean>> = _showInfoTitlesReadChallenge

    private val _cancelPressed = MutableLiveData<Event<Boolean>>()
    val cancelPressed: LiveData<Event<Boolean>> = _cancelPressed

    private val _showSpecificError = MutableLiveData<Event<ChallengeException>>()
    val showSpecificError: LiveData<Event<ChallengeException>> = _showSpecificError

    private val _showGenericError = MutableLiveData<Event<Boolean>>()
    val showGenericError: LiveData<Event<Boolean>> = _showGenericError

    init {
        initScope()
    }

    private fun typeHoursSelected() {
        _mutableBkgTypeHours.value = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeHours.value = R.color.color_04
    }

    private fun typeHoursUnSelected() {
        _mutableBkgTypeHours.value = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeHours.value = R.color.text_color_default
    }

    private fun typeTitleSelected() {
        _mutableBkgTypeTitle.value = R.drawable.background_onboarding_tag_selected
        _mutableTextTypeTitle.value = R.color.color_04
    }

    private fun typeTitleUnSelected() {
        _mutableBkgTypeTitle.value = R.drawable.background_onboarding_tag_not_selected
        _mutableTextTypeTitle.value = R.color.text_color_default
    }

    /**
     * Internal visibility lets ViewStateCollector write SuccessState here directly, while
     * viewState exposes only the read-only StateFlow.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.InitialState)

    val viewState: StateFlow<ViewState> get() = _viewState

    val frequencySelected: ChallengeTimeUnit
        get() = when (frequency) {
            0 -> ChallengeTimeUnit.DAY
            1 -> ChallengeTimeUnit.WEEK
            2 -> ChallengeTimeUnit.MONTH
            else -> ChallengeTimeUnit.DAY
        }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Only the three listed types raise an info event; any other type is silently ignored here,
     * whereas the banner model throws in the same case.
     */
    fun onClickInfo() {
        when (type) {
            ChallengeType.READING_TIME_CHALLENGE -> _showInfoReadingTimeChallenge.value = Event(true)

            ChallengeType.TITLES_READ_CHALLENGE -> _showInfoTitlesReadChallenge.value = Event(true)

            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> _showInfoCheckoutTitlesChallenge.value = Event(true)

            else -> {}
        }
    }

    /**
     * Clears the titles tag before highlighting hours, so only one of the two tags appears
     * selected after either handler runs.
     */
    fun onClickTypeNumberHours() {
        type = ChallengeType.READING_TIME_CHALLENGE
        typeTitleUnSelected()
        typeHoursSelected()
        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMHOURS
    }

    fun onClickTypeTitleSelected() {
        type = ChallengeType.TITLES_READ_CHALLENGE
        typeHoursUnSelected()
        typeTitleSelected()
        _mutablePromptTarget.value = R.string.CHALLENGES_CREATION_NUMTITLES
    }

    /**
     * Keeps the raw millis for submission and shows a MEDIUM-style date in the device's default
     * locale; endDate stays 0 until this is called.
     */
    fun setEndDateValue(endDate: Long) {
        val simpleDateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        _mutableEndDate.value = simpleDateFormat.format(endDate)
        this.endDate = endDate
    }

    /**
     * Each click launches a new coroutine and a fresh use-case call, and the fields are read when
     * that coroutine runs.
     */
    fun onClickAddChallenge() {
        launch(coroutineContext) {
            addChallenge.invoke(
                title,
                type,
                endDate,
                amount.toInt(),
                timeUnit
            )
                .onStart { }
                .catch { error ->
                    if (error is ChallengeException) {
                        // A ChallengeException is passed along inside its Event so the view can
                        // react to the specific error, while other errors send only true.
                        _viewState.value = ViewState.SpecificError(error)
                        _showSpecificError.value = Event(error)
                    } else {
                        _viewState.value = ViewState.GenericError(error)
                        _showGenericError.value = Event(true)
                    }
                }
                .collect(ViewStateCollector(this@AddChallengeViewModel))
        }
    }

    fun onClickCalendar() {
        _showCalendar.value = Event(true)
    }

    fun onClickCancel() {
        _cancelPressed.value = Event(true)
    }

    /**
     * Starts as InitialState, then moves to SuccessState through ViewStateCollector or to one of
     * the two error states from the catch block.
     */
    sealed class ViewState {

        object InitialState : ViewState()

        data class SpecificError(val error: ChallengeException) : ViewState()

        data class GenericError(val error: Throwable) : ViewState()

        object SuccessState : ViewState()
    }
}
