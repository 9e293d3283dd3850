/*
 * Shares one default-network callback among all registered listeners: the first register call
 * attaches it to ConnectivityManager and the last unregister detaches it. Each callback copies the
 * listener set before notifying, so a listener may unregister itself while being called.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import velvitro.reader.base.view.App

/** Tells its listeners when a network comes up and which kind of network the device is on. */
object NetworkMonitor {

    const val NONE = 0
    const val WIFI = 1
    const val MOBILE = 2

    private val listeners = mutableSetOf<NetworkListener>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = listeners.toList().forEach { it.onNetworkAvailable() }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Any transport other than cellular, ethernet included, is reported as WIFI.
            val status = if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) MOBILE else WIFI
            listeners.toList().forEach { it.onNetworkStateChanged(status) }
        }

        override fun onLost(network: Network) = listeners.toList().forEach { it.onNetworkStateChanged(NONE) }
    }

    private val manager: ConnectivityManager
        get() = App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmStatic
    fun register(listener: NetworkListener) {
        // Checked before adding, so the callback is registered only for the first listener; adding
        // the same listener again changes nothing.
        if (listeners.isEmpty()) manager.registerDefaultNetworkCallback(callback)
        listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: NetworkListener) {
        // remove is false for an unknown listener, which then never triggers unregistration.
        if (listeners.remove(listener) && listeners.isEmpty()) manager.unregisterNetworkCallback(callback)
    }
}
