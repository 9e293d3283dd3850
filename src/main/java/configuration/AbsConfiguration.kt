package configuration

/** The library's settings for the app; sessions is set only when fetched for a patron. */
data class AbsConfiguration(
    val host: String,
    val libraryName: String,
    val maxNumberInvitations: Int,
    val returnLoansEnabled: Boolean,
    val supportEnabled: Boolean,
    val sessions: Int?
)
