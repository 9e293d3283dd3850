package analytics

import android.util.Log

/**
 * Reports a rooted device to the crash log.
 */
object RootedDeviceTracker {

    fun onRootDetected() {
        Log.w("RootedDeviceTracker", "rooted device detected")
    }
}
