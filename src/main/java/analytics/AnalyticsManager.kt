package analytics

/** The record screen's analytics entry point; events go to [Analytics]. */
class AnalyticsManager private constructor() {

    fun logEvent(event: String) = Analytics.getInstance().trackEvent(event)

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
