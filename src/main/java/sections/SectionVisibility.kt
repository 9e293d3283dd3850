package sections

import android.view.View

/**
 * Which rows of the More menu show: the library's configured sections, support when the library
 * enables it, and settings always.
 */
class SectionVisibility(private val sections: List<String>, private val supportEnabled: Boolean) {

    private fun of(section: String) = if (section in sections) View.VISIBLE else View.GONE

    fun getHistoryVisibility() = of("history")
    fun getBookclubVisibility() = of("bookClub")
    fun getStatisticsVisibility() = of("statistics")
    fun getHelpVisibility() = of("help")
    fun getSettingsVisibility() = View.VISIBLE
    fun getPurchaseSuggestionVisibility() = of("purchaseSuggestion")
    fun getIntroductionVisibility() = of("introduction")
    fun getHoldVisibility() = of("holds")
    fun getOnBoardingVisibility() = of("onBoarding")
    fun getChallengesVisibility() = of("challenges")
    fun getGamificationVisibility() = of("gamification")
    fun getSupportVisibility() = if (supportEnabled) View.VISIBLE else View.GONE
}
