package qv

import device.DeviceCapabilities

/**
 * The view models' view of the network: whether it is connected, and whether that is mobile data.
 */
class NetworkHandler {

    fun isConnectionAvailable(): Boolean = DeviceCapabilities.isNetworkAvailable()

    fun isMobileConnection(): Boolean = DeviceCapabilities.isMobileConnection()
}
