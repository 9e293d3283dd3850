package kf

/** One page of the library's onboarding; any of its parts may be missing. */
data class AppIntroPageConf(
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val video: String?,
    val link: String?
)
