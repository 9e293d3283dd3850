package response

import app.institution.InstitutionType
import configuration.ClientInfo

/**
 * The server's answers about signing in: the token pair of a login, and a library's login
 * settings (its login options, register and redirect links, institution and client).
 */
data class LoginResponse(
    val accessToken: String,
    val refreshToken: String,
    val patronId: String? = null,
    val redirectUrl: String? = null,
    val registerUrl: String? = null,
    val registerErrorInfo: ErrorInfo? = null,
    val institutionType: InstitutionType? = null,
    val clientInfo: ClientInfo? = null,
    /** The external sign-in service that answers the library's redirect. */
    val client: String? = null,
    val termsRequired: Boolean = false,
    /** The library's guest account, when it lets guests in. */
    val guestUser: String? = null,
    /** The library's login options. */
    val libraries: List<LibraryItem>? = null
) {
    /** A notice with a link to follow; it reads as its message. */
    data class ErrorInfo(val message: String, val url: String) {
        override fun toString() = message
    }

    /** One login option: the user-name kinds it takes, its password hint, or an external link. */
    data class LibraryItem(val id: String?, val name: String?, val userNameHints: List<String>?,
                           val passwordHint: String?, val url: String?) {
        override fun toString() = name ?: ""
    }
}
