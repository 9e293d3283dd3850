package velvitro.reader_kotlin.ui.changepassword.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.Event
import com.velvitro.bibliotheek.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import usecases.ChangePasswordUseCase
import usecases.UserListsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class ChangePasswordViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userListsUseCase: UserListsUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _message = MutableLiveData<Event<String>>()
    /** What the page tells after a change: that it was made, or the server's reason for refusing it. */
    val message: LiveData<Event<String>> = _message

    /** Sends the change for the signed-in patron, in the session it signed in with. */
    fun changePassword(oldPassword: String, newPassword: String) = launch {
        val refused = runCatching {
            changePasswordUseCase(newPassword, oldPassword, handlePreferences.getPatronId(),
                handlePreferences.getRefreshToken()?.accessToken.orEmpty())
        }.exceptionOrNull()
        _message.value = Event(refused?.message ?: context.getString(R.string.CHANGE_PASSWORD_DONE))
    }
}
