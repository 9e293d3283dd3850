package entities

/** The signed-in patron as the account screen shows them: their name and their last login. */
class UserEntity(private val name: String, val loginInfo: LoginInfo) {

    fun getName(): String = name

    /** When the patron last signed in (epoch milliseconds), and whether that is known to show. */
    data class LoginInfo(val isVisible: Boolean, val timestamp: Long)
}
