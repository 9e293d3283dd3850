package factories

import requests.DeleteRequest

/** Builds the account deletion requests. */
object DeleteRequestFactory {

    private const val DEFAULT_REASON = "USER_REQUEST"

    @JvmStatic
    fun create(keepData: Boolean, patronId: String, clientId: String, reason: String) =
        DeleteRequest(keepData, patronId, clientId, reason)

    /** The reason given when the patron closes the account from the app. */
    @JvmStatic
    fun defaultReason(): String = DEFAULT_REASON
}
