package kf

/** The library's settings for the signed-in patron. */
data class UserConfiguration(val returnLoansEnabled: Boolean)
