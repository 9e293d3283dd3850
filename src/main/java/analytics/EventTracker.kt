package analytics

/** The banners' analytics entry point; events go to [Analytics]. */
class EventTracker private constructor() {

    fun trackEvent(event: String) = Analytics.getInstance().trackEvent(event)

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance
    }
}
