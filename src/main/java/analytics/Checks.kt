package analytics

import android.util.Log

/**
 * The app's crash log: keys, messages and caught exceptions are written to the device log.
 */
object Checks {

    private const val TAG = "Checks"

    @JvmStatic
    fun init() = Log.i(TAG, "crash log started")

    @JvmStatic
    fun setUserId(userId: String?) = Log.i(TAG, "user $userId")

    @JvmStatic
    fun log(key: String, value: String?) = Log.i(TAG, "$key: $value")

    @JvmStatic
    fun logException(throwable: Throwable) = Log.e(TAG, throwable.message, throwable)

    /** Logs, without throwing, when a value that should be there is null. */
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) Log.w(TAG, message)
    }
}
