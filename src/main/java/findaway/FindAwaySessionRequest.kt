package findaway

/** Asks the FindAway service for a listening session for the given DRM ids. */
class FindAwaySessionRequest(val drmIds: Array<String>, val player: String)
