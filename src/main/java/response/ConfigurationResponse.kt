/*
 * A library's configuration: its host, name, invitation limit, and switches for returning loans,
 * support, onboarding, challenges, the support chat and reading tracking. Nullable fields such as
 * sessions, logo, sections, onBoarding and recordSettings may be absent.
 */
package response

import configuration.ClientInfo
import configuration.OnBoarding
import configuration.RecordSettings

data class ConfigurationResponse(
    val host: String,
    val libraryName: String,
    val maxNumberInvitations: Int,
    val returnLoansEnabled: Boolean,
    val supportEnabled: Boolean,
    val sessions: Int?,
    val clientInfo: ClientInfo?,
    val description: String?,
    val logo: String?,
    val sections: List<String>?,
    val challengesEnabled: Boolean?,
    val onBoardingEnabled: Boolean,
    val onBoarding: OnBoarding?,
    val recordSettings: RecordSettings?,
    val zendeskEnabled: Boolean?,
    val readingTrackingEnabled: Boolean?
)
