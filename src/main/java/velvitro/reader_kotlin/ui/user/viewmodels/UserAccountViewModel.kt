/*
 * Backs a user account screen. On construction it reads the stored user's data once and publishes
 * the name, whether the last login is shown, and a formatted date-time string as LiveData. It also
 * fills an injected menu adapter, whose item clicks become navigation events carrying the item id.
 * Log-out and device deactivation share one presenter held in a public field and built on first
 * use. Account deletion collects the client library flow, builds a delete request for each value
 * it emits, and maps the delete flow's results and errors onto viewState.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.Event
import menu.InvitationMenuAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import analytics.Analytics
import logout.LogOutView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import velvitro.reader.base.view.App
import velvitro.reader.logOut.presenter.LogOutPresenterImpl
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import entities.UserEntity
import factories.DeleteRequestFactory
import useraccount.GetUserAccountData
import useraccount.GetUserAccountMenu
import useraccount.DeleteAccount
import wo.GetLocalUserId
import wo.GetClientLibrary
import interactors.LogOutInteractorImpl

class UserAccountViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserAccountData: GetUserAccountData,
    private val getUserAccountMenu: GetUserAccountMenu,
    private val getLocalUserId: GetLocalUserId,
    private val deleteAccount: DeleteAccount,
    private val getClientLibrary: GetClientLibrary
) : ScopedViewModel(uiDispatcher) {

    var logOutPresenter: LogOutPresenterImpl? = null

    private val _userName: MutableLiveData<String> = MutableLiveData()
    val userName: LiveData<String> = _userName

    private val _visibilityLastLogin: MutableLiveData<Int> = MutableLiveData()
    val visibilityLastLogin: LiveData<Int> = _visibilityLastLogin

    private val _lastLogin: MutableLiveData<String> = MutableLiveData()
    val lastLogin: LiveData<String> = _lastLogin

    val adapterMenu: InvitationMenuAdapter by inject()

    private val _navigateToAction = MutableLiveData<Event<Int>>()
    val navigateToAction: LiveData<Event<Int>> = _navigateToAction

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState> = _viewState

    /**
     * initScope runs before loadData, and adapterMenu is injected lazily, so its first access
     * inside loadData resolves it before the click listener is attached.
     */
    init {
        initScope()
        loadData()
        adapterMenu.setOnItemClickListener {
            _navigateToAction.value =
                Event(it.id)
        }
    }

    /**
     * Runs synchronously from the constructor and uses LiveData.setValue, so the view model must
     * be created on the main thread.
     */
    private fun loadData() {
        val userAccountData: UserEntity = getUserAccountData.execute()
        val dateFormat = App.getDateFormat()
        val hh24Format =
            SimpleDateFormat("HH:mm", Locale.getDefault())
        _userName.value = userAccountData.getName()
        _visibilityLastLogin.value = if (userAccountData.loginInfo.isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The timestamp is read as epoch milliseconds and formatted twice, once with the app's
        // date format and once as a 24-hour clock. A login at 14:05 gives "<app date> - 14:05".
        _lastLogin.value = "${dateFormat.format(Date(userAccountData.loginInfo.timestamp))} - " +
                "${hh24Format.format(Date(userAccountData.loginInfo.timestamp))}"

        adapterMenu.setItems(getUserAccountMenu.execute())
    }

    fun deactivateDevice(logOutView: LogOutView) {

        // The presenter is built once for each view: the screen drops it as its view goes, so a
        // screen made again gets one of its own.
        if (logOutPresenter == null) {
            logOutPresenter =
                LogOutPresenterImpl(
                    logOutView,
                    LogOutInteractorImpl()
                )
        }
        // Not null here, because the branch above assigns the field when it is empty.
        logOutPresenter!!.deactivate()

    }

    fun logOut(logOutView: LogOutView) {

        // This shares the presenter with deactivateDevice, so whichever runs first fixes the view
        // until the screen drops it.
        if (logOutPresenter == null) {
            logOutPresenter =
                LogOutPresenterImpl(
                    logOutView,
                    LogOutInteractorImpl()
                )
        }
        logOutPresenter!!.logOut()

    }

    /**
     * destroyScope ends the scope opened by initScope. The coroutine in deleteAccount runs in
     * viewModelScope instead, which the framework cancels when the view model is cleared.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun deleteAccount() {
        viewModelScope.launch {
            getClientLibrary().collect {
                val deleteReq = DeleteRequestFactory.create(
                    false,
                    getLocalUserId(),
                    it.clientId,
                    DeleteRequestFactory.defaultReason()
                )
                deleteAccount.execute(getLocalUserId(), deleteReq)
                    .onEach {
                        // onEach runs before the collect block for every emitted result, so
                        // Loading is set and then replaced by a Content state for the same value.
                        _viewState.value = ViewState.Loading
                    }.catch {
                        // A failure thrown by the delete flow ends in the same state as a false
                        // result.
                        _viewState.value = ViewState.Content(false)
                    }.collect {
                        if (it) {
                            // Only a true result records the close-account event and closes the
                            // account app-wide, and it does both before publishing success.
                            Analytics.getInstance().trackEvent("EVENT_CLOSE_ACCOUNT")
                            App.closeAccount()
                            _viewState.value = ViewState.Content(true)
                        } else {
                            _viewState.value = ViewState.Content(false)
                        }
                    }
            }
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        /**
         * Both fields have defaults, and this file only ever sets success.
         */
        data class Content(val success: Boolean = false, val errorMessage: String? = null) :
            ViewState()
    }

}
