package analytics

/** Tracks the kinds of patron activity; events go to [Analytics]. */
object AnalyticsTracker {

    enum class EventType { READING_EVENT }

    fun trackEvent(type: EventType) = Analytics.getInstance().trackEvent(type.name)

    /** Marks the end of that kind of activity. */
    @JvmStatic
    fun stop(type: EventType) = Analytics.getInstance().trackEvent("${type.name}_END")
}
