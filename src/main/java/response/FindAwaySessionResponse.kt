/*
 * A session's UUID, which may be null.
 */
package response

data class FindAwaySessionResponse(val sessionUuid: String?)
