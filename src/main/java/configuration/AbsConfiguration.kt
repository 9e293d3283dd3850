package configuration

import kf.AppIntroPageConf

/**
 * The library's settings for the app; sessions is set only when fetched for a patron. sections
 * names the More menu's optional rows that the library offers.
 */
data class AbsConfiguration(
    val host: String,
    val libraryName: String,
    val maxNumberInvitations: Int,
    val returnLoansEnabled: Boolean,
    val isSupportEnabled: Boolean,
    val sessions: Int?,
    val clientInfo: ClientInfo,
    val description: String,
    val logo: String,
    val sections: List<String>,
    val gamification: Gamification?,
    val isOnBoardingEnabled: Boolean,
    val onBoarding: OnBoarding?,
    val recordSettings: RecordSettings?,
    /** The switches of [appconfig.AppConfig]: the support chat, and the tracking of reading. */
    val isZendeskEnabled: Boolean,
    val isReadingTrackingEnabled: Boolean
)

/** The library's kind of account; type is an [AccountType] name. */
data class ClientInfo(val type: String?)

data class Gamification(val isChallengesEnabled: Boolean)

/** How the library's records show when they bring no picture of their own. */
data class RecordSettings(val defaultCover: String?)

data class OnBoarding(val pages: List<AppIntroPageConf>?)
