package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import app.challenges.views.ChallengesAdapter
import challengesdata.ActiveChallengesUseCase
import challengesdata.ChallengesProgressUseCase
import challengesdata.DeleteChallengeUseCase
import ct.Challenge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's running challenges: the list, removing one (the library's cannot be), and the add
 * button, which opens the form only while the patron is under the most challenges they may run.
 */
class ActiveChallengesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val activeChallenges: ActiveChallengesUseCase,
    private val challengesProgress: ChallengesProgressUseCase,
    private val deleteChallenge: DeleteChallengeUseCase
) : ScopedViewModel(uiDispatcher) {

    val adapter = ChallengesAdapter(::onClickRemove)

    private val _stateUi = MutableStateFlow<StateUI>(StateUI.Loading(true))
    val stateUi: StateFlow<StateUI> = _stateUi

    private val _showRemoveDialog = MutableLiveData<Event<Challenge>>()
    val showRemoveDialog: LiveData<Event<Challenge>> = _showRemoveDialog

    private val _showErrorCreatedAdmin = MutableLiveData<Event<Boolean>>()
    val showErrorCreatedAdmin: LiveData<Event<Boolean>> = _showErrorCreatedAdmin

    private val _onClickAddChallenge = MutableLiveData<Event<Boolean>>()
    val onClickAddChallenge: LiveData<Event<Boolean>> = _onClickAddChallenge

    private val _showErrorCreateChallenge = MutableLiveData<Event<Boolean>>()
    val showErrorCreateChallenge: LiveData<Event<Boolean>> = _showErrorCreateChallenge

    fun loadActiveChallenges() = executesCase({
        _stateUi.value = StateUI.Loading(true)
        launch {
            activeChallenges.execute()
                .catch { _stateUi.value = StateUI.GenericError }
                .collect { challenges ->
                    adapter.setItems(challenges)
                    _stateUi.value = if (challenges.isEmpty()) StateUI.Loaded(true) else StateUI.Content
                }
        }
    }, { _stateUi.value = StateUI.NoInternet })

    /** A row's remove button: the library's challenges give their error, the patron's ask first. */
    fun onClickRemove(challenge: Challenge) {
        if (challenge.isCreatedByAdmin) _showErrorCreatedAdmin.value = Event(true)
        else _showRemoveDialog.value = Event(challenge)
    }

    fun removeChallenge(challenge: Challenge) = executesCase({
        launch {
            deleteChallenge.execute(challenge.id)
                .catch { _stateUi.value = StateUI.GenericError }
                .collect { loadActiveChallenges() }
        }
    }, { _stateUi.value = StateUI.NoInternet })

    /** The add button: the form opens unless the patron already runs the most challenges allowed. */
    fun onClickAdd() = executesCase({
        launch {
            challengesProgress.execute()
                .catch { _stateUi.value = StateUI.GenericError }
                .collect { mayAdd ->
                    if (mayAdd) _onClickAddChallenge.value = Event(true)
                    else _showErrorCreateChallenge.value = Event(true)
                }
        }
    }, { _stateUi.value = StateUI.NoInternet })

    /**
     * The list's states. The phone page reads Loading, Content and the errors; the tablet reads
     * Loading, Loaded and the errors, so a non-empty list is Content, itself a Loaded.
     */
    abstract class StateUI {
        class Loading(val isLoading: Boolean) : StateUI()
        open class Loaded(val isEmpty: Boolean) : StateUI()
        object Content : Loaded(false)
        object NoInternet : StateUI()
        object GenericError : StateUI()
    }
}
