/*
 * Immutable holder of a patron's identity, library, locale and preference flags.
 */
package model

data class PatronInfo(
    val patronId: String,
    val name: String,
    val email: String,
    val libraryId: String,
    val termsAccepted: Boolean,
    val autoAcceptHolds: Boolean,
    val showRecommendations: Boolean,
    val locale: String
)
