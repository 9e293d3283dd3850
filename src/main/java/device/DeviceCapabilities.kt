package device

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import velvitro.reader.base.view.App

/**
 * What the device offers right now: its network connection, and an app to share pictures with.
 */
object DeviceCapabilities {

    private fun capabilities(): NetworkCapabilities? {
        val manager = App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
    }

    /** A network is connected and can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** The connected network is mobile data. */
    @JvmStatic
    fun isMobileConnection(): Boolean =
        capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    /** Some app on the device takes a shared picture. */
    @JvmStatic
    fun isSupported(): Boolean = Intent(Intent.ACTION_SEND).setType("image/png")
        .resolveActivity(App.getAppContext().packageManager) != null
}
