/*
 * Drives an invitations screen. It loads existing invitations into an injected adapter, lets the
 * user add and remove guest email rows, and sends or resends invitations through use cases that
 * return flows. Each flow is collected in the view model's scope: it sets LoadingState on start,
 * then ReadyState or an error state, while one-shot Event values on LiveData report outcomes to
 * the view. Adapter callbacks wired in init keep the confirm button in step with the adapter's
 * valid emails, and each change to the row count rechecks the add button against maxInvitations.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import analytics.Analytics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import wo.GetConfiguration
import domain.InvitationStatus
import invitation.list.InvitationAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toInvitationUi
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import configuration.AccountType
import model.InvitationUi
import usecases.ForwardInvitation
import usecases.LoadInvitations
import usecases.SendInvitations

class InvitationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadInvitations: LoadInvitations,
    private val sendInvitations: SendInvitations,
    private val forwardInvitation: ForwardInvitation,
    private val getConfiguration: GetConfiguration,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved lazily from Koin; init reads it first, so the callbacks are attached to this one
     * instance.
     */
    val adapter: InvitationAdapter by inject()

    private val _confirmButtonEnabled = MutableLiveData<Boolean>()

    fun getConfirmButtonEnabled(): LiveData<Boolean> = _confirmButtonEnabled

    /**
     * Exposed through getViewState; it stays IdleState until a flow starts.
     */
    sealed class ViewState {
        object IdleState : ViewState()
        object ReadyState : ViewState()
        object LoadingState : ViewState()
        object NoConnectionState : ViewState()
        object ErrorState : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.IdleState)
    private val _showForwardInvitationOk = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationOk: LiveData<Event<Boolean>>
        get() = _showForwardInvitationOk
    private val _showForwardInvitationError = MutableLiveData<Event<Boolean>>()
    val showForwardInvitationError: LiveData<Event<Boolean>>
        get() = _showForwardInvitationError
    private val _showInvitationSentOk = MutableLiveData<Event<Boolean>>()
    val showInvitationSentOk: LiveData<Event<Boolean>>
        get() = _showInvitationSentOk
    private val _showInvitationSentError = MutableLiveData<Event<Boolean>>()
    val showInvitationSentError: LiveData<Event<Boolean>>
        get() = _showInvitationSentError
    private val _visibilityAddEmail = MutableLiveData<Int>()
    val visibilityAddEmail: LiveData<Int>
        get() = _visibilityAddEmail
    private val _onClickBack = MutableLiveData<Event<Boolean>>()
    val onClickBack: LiveData<Event<Boolean>>
        get() = _onClickBack

    init {
        // Runs before any callback can launch a coroutine; onCleared pairs it with destroyScope.
        initScope()

        adapter.onDeleteClick = { item ->
            Analytics.getInstance().trackEvent("EVENT_REMOVE_GUEST_EMAIL")
            removeInvitation(item)
        }
        // Recomputed from the whole valid set, while an invalid email disables confirm regardless
        // of other rows.
        adapter.onValidEmail = {
            _confirmButtonEnabled.value = adapter.validEmails.isNotEmpty()
        }
        adapter.onInvalidEmail = {
            _confirmButtonEnabled.value = false
        }
        adapter.onResendClick = { item ->
            forwardInvitation(item)
        }
    }

    private fun forwardInvitation(invitation: InvitationUi) {
        Analytics.getInstance().trackEvent("EVENT_RESENT_INVITATION")
        launch {
            // Resolves to the ForwardInvitation use case's invoke, because this method takes an
            // InvitationUi, not a String.
            forwardInvitation(invitation.email)
                .onStart { _viewState.value = ViewState.LoadingState }
                .catch {
                    _showForwardInvitationError.value = Event(true)
                    _viewState.value = ViewState.ReadyState
                }
                .collect { forwardDone ->
                    _viewState.value = ViewState.ReadyState
                    // A false result returns to ReadyState with no message.
                    if (forwardDone) {
                        _showForwardInvitationOk.value = Event(true)
                    }
                }
        }
    }

    private fun removeInvitation(invitation: InvitationUi) {
        adapter.removeItem(invitation)
        _confirmButtonEnabled.value = adapter.validEmails.isNotEmpty()
        recalculateMaxInvitations()
    }

    fun addEmail() {
        Analytics.getInstance().trackEvent("EVENT_ADD_GUEST_EMAIL")
        _confirmButtonEnabled.value = false
        // The new row's id is the current item count, so with three rows it gets 3; confirm stays
        // disabled until the adapter reports a valid email.
        adapter.addItem(InvitationUi(adapter.itemCount, "", 0L, InvitationStatus.New))
        recalculateMaxInvitations()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    // Hides the add button once the invitation limit is reached
    private fun recalculateMaxInvitations() {
        // maxInvitations starts at zero, so the button stays hidden until setMaxInvitations runs;
        // with a limit of 5, four rows keep it visible and a fifth hides it.
        _visibilityAddEmail.value = if (adapter.itemCount < maxInvitations) View.VISIBLE else View.GONE
    }

    fun getMaxNumberInvitations(): Int {
        // Returns 0 when the configuration is null; it does not update maxInvitations.
        return getConfiguration.execute()?.maxNumberInvitations ?: 0
    }

    private var maxInvitations: Int = 0

    fun getViewState(): StateFlow<ViewState> = _viewState

    fun isSchool(): Boolean {
        val configuration = getConfiguration.execute()
        // A null configuration, client info or type compares unequal, giving false.
        return configuration?.clientInfo?.type.equals(AccountType.SCHOOL.toString())
    }

    fun loadData() {
        launch {
            loadInvitations()
                .onStart { _viewState.value = ViewState.LoadingState }
                .catch {
                    // On failure no rows are added, and the connection check picks between the two
                    // failure states.
                    _viewState.value =
                        if (isConnectionAvailable()) ViewState.ErrorState else ViewState.NoConnectionState
                }
                .collect { invitations ->
                    if (invitations.isEmpty()) {
                        // An empty result seeds one blank row, so the user has a field to fill.
                        addEmail()
                    } else {
                        adapter.setItems(invitations.map { invitation -> invitation.toInvitationUi() })
                    }
                    _viewState.value = ViewState.ReadyState
                    recalculateMaxInvitations()
                }
        }
    }

    fun onClickCancel() {
        _onClickBack.value = Event(true)
    }

    fun onClickConfirm(): Job {
        return launch {
            Analytics.getInstance().trackEvent("EVENT_SENT_INVITATION")
            val validEmails = adapter.validEmails
            // The confirm flag is null until an email callback fires, so nothing is sent then; the
            // analytics event is tracked either way.
            if (validEmails.isNotEmpty() && _confirmButtonEnabled.value == true) {
                sendInvitations(validEmails)
                    .onStart { _viewState.value = ViewState.LoadingState }
                    .catch { throwable ->
                        _viewState.value = ViewState.ReadyState
                        // Only this exception carries per-email errors and the invitations that
                        // did go out; any other failure just returns to ReadyState with no
                        // message.
                        if (throwable is SendInvitationException) {
                            throwable.errors.forEach { invalid ->
                                adapter.showError(invalid.email, invalid.message)
                            }
                            throwable.sentInvitations.forEach { added ->
                                adapter.replaceItem(added.toInvitationUi())
                            }
                            // A SendInvitationException with no errors is still reported as
                            // success.
                            if (throwable.errors.isNotEmpty()) {
                                _showInvitationSentError.value = Event(true)
                            } else {
                                _showInvitationSentOk.value = Event(true)
                            }
                        }
                    }
                    .collect { invitationsList ->
                        _viewState.value = ViewState.ReadyState
                        invitationsList.forEach { upInvitation ->
                            adapter.replaceItem(upInvitation.toInvitationUi())
                        }
                        _showInvitationSentOk.value = Event(true)
                    }
            }
        }
    }

    /**
     * Does not recompute the add button's visibility; the new limit applies on the next add,
     * remove or load.
     */
    fun setMaxInvitations(maxInvitations: Int) {
        this.maxInvitations = maxInvitations
    }
}
