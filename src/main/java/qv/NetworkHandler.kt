package qv

import device.DeviceCapabilities

/**
 * The view models' view of the network: e() whether it is connected, f() whether that is mobile data.
 */
class NetworkHandler {

    fun e(): Boolean = DeviceCapabilities.isNetworkAvailable()

    fun f(): Boolean = DeviceCapabilities.isMobileConnection()
}
