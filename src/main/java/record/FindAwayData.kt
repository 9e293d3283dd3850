package record

/** The patron's account with the FindAway audiobook service. */
data class FindAwayData(val accountId: String, val sessionKey: String)
