package useraccount

import entities.UserEntity
import preferences.PreferencesHandler
import session.UserData

/**
 * The signed-in patron as the session keeps them: the user name they signed in with and, once a
 * login has recorded it under [LAST_LOGIN], the time of that login.
 */
class GetUserAccountData(private val preferences: PreferencesHandler) {

    fun execute(): UserEntity {
        val lastLogin = preferences.getString(LAST_LOGIN)?.toLongOrNull()
        return UserEntity(UserData(preferences).getUserName(),
            UserEntity.LoginInfo(lastLogin != null, lastLogin ?: 0L))
    }

    companion object {
        /** The epoch milliseconds of the last sign-in, as a string. */
        const val LAST_LOGIN = "lastLogin"
    }
}
