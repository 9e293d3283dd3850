package analytics

import android.util.Log

/**
 * Records the app's analytics events. There is no analytics SDK: events are logged.
 */
class Analytics private constructor() {

    fun trackEvent(event: String) {
        Log.i("Analytics", event)
    }

    fun logEvent(event: String) = trackEvent(event)

    fun track(event: String) = trackEvent(event)

    /** Marks the start of a patron's session in the event log. */
    fun startSession() = trackEvent("SESSION_START")

    companion object {
        @JvmField
        val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
