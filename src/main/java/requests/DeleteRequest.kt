package requests

/** A request to close a patron's account at their library. */
data class DeleteRequest(val keepData: Boolean, val patronId: String, val clientId: String, val reason: String)
