package response

data class ConfigurationResponse(
    val host: String,
    val libraryName: String,
    val maxNumberInvitations: Int,
    val returnLoansEnabled: Boolean,
    val supportEnabled: Boolean,
    val sessions: Int?
)
