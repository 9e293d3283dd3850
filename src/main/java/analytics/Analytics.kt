package analytics

import android.util.Log

/**
 * Records the app's analytics events; there is no analytics SDK, so events are logged and kept.
 */
class Analytics private constructor() {

    val events = mutableListOf<String>()

    fun trackEvent(event: String) {
        events.add(event)
        Log.i("Analytics", event)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
