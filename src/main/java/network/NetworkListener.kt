package network

/** Hears of the device's connection changes through [NetworkMonitor]. */
interface NetworkListener {
    fun onNetworkAvailable()

    /** status: [NetworkMonitor.NONE], [NetworkMonitor.WIFI] or [NetworkMonitor.MOBILE]. */
    fun onNetworkStateChanged(status: Int)
}
