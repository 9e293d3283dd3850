package wo

import sections.SectionVisibility

/** The More menu's rows as the saved configuration sets them; none of the optional ones without it. */
class GetVisibilityItemsMore(private val getConfiguration: GetConfiguration) {

    fun execute(): SectionVisibility {
        val configuration = getConfiguration.execute()
        return SectionVisibility(configuration?.sections ?: emptyList(), configuration?.isSupportEnabled ?: false)
    }
}
