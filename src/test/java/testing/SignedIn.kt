package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bumptech.glide.request.SingleRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import datasource.DataSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.PreferencesHandler
import session.UserData
import stubserver.LibraryServer
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.main.view.MainActivity
import java.time.Duration

/** Test setup: the stand-in server, a device online over Wi-Fi, and a patron signed in to the Central Library. */
object SignedIn {

    /** Given the patron's [pin], the patron also logs in to the server and the app keeps the session's token, as the login screen does. */
    fun start(patron: String = "p1", pin: String? = null): LibraryServer {
        val server = LibraryServer.start()
        val preferences = GlobalContext.get().get<PreferencesHandler>().apply { putString("base_url", server.baseUrl()) }
        online(true)
        preferences.setPatronId(patron)
        preferences.setLibrary(ClientLibrary("lib1", "Central Library", "central"))
        // as a sign-in does: the patron's library configuration and name are saved
        GlobalContext.get().get<DataSource>().let { data ->
            runBlocking {
                data.getConfiguration(null, patron); preferences.putString(UserData.USER_NAME, data.getPatronsInfo(patron).name)
                if (pin != null) preferences.setRefreshToken(data.loginOtk(patron, pin, null))
            }
        }
        return server
    }

    /**
     * Ends a test so that nothing of it runs in the next one: the screens leave their windows (a
     * banner carousel's timer posts to its view) and the requests under way are answered; then the
     * app and the server stop.
     */
    fun stop(server: LibraryServer) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().flatMap { monitor.getActivitiesInStage(it) }.filter { it.window.decorView.isAttachedToWindow }
            .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        val calls = GlobalContext.get().get<OkHttpClient>().dispatcher()
        val end = System.currentTimeMillis() + 5000
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(5)
        Thread.sleep(20)
        stopKoin()
        server.stop()
    }

    /** The main screen with its More tab shown, and the tab's [row] tapped when one is given. */
    fun moreTab(row: Int? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = R.id.tab_more
        shadowOf(Looper.getMainLooper()).idle()
        row?.let { id -> it.findViewById<View>(id).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the main screen shows on top. */
    fun shown(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.last { it.id == R.id.main_container && !it.isHidden }

    /** The device's network: Wi-Fi unless [transport] says otherwise, with internet while [connected]. */
    fun online(connected: Boolean, transport: Int = NetworkCapabilities.TRANSPORT_WIFI) {
        val manager = GlobalContext.get().get<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The titles of the records the results screen on top lists, once loaded (none when it says that nothing matches). */
    fun results(activity: MainActivity): List<String> {
        val screen = shown(activity).requireView()
        val records = screen.findViewById<RecyclerView>(R.id.search_records)
        await { records.childCount > 0 || screen.findViewById<View>(R.id.empty_view).isShown }
        return (0 until records.childCount).map { records.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() }
    }

    /** The cover [image] asks of the server at [url] shows the grey placeholder: the stand-in server serves no covers. */
    fun assertCover(url: String, image: ImageView) {
        val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals(url, SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(request))
        assertEquals(R.drawable.acsm_thumbnail, shadowOf(image.drawable).createdFromResId)
    }

    /** The message of the alert dialog shown last, once it shows. */
    fun dialogMessage(): String {
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /** Runs the main looper while the server answers on its own threads, until the condition holds (5 s at most). */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(condition())
    }
}
