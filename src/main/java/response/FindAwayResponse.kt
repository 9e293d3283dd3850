/*
 * An account id paired with a session key.
 */
package response

data class FindAwayResponse(val accountId: String, val sessionKey: String)
