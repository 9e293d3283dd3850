package userdata

import storage.SessionStore

/** Whether a patron is signed in on this device. */
class LoginStatusUseCase(private val sessionStore: SessionStore) {

    fun isLoggedIn(): Boolean = sessionStore.token.isNotEmpty()
}
