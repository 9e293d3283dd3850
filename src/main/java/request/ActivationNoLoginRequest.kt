package request

/** The e-mail addresses to invite. */
data class ActivationNoLoginRequest(val emails: List<String>)
