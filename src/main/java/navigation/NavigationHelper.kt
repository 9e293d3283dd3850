package navigation

import android.app.Activity
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SessionStore
import velvitro.reader.logIn.view.LoginActivity

/**
 * Opens the screen that the session's state names: the main screen for a signed-in patron, else
 * the login screen. The main screen is started by its class name, as no class of it is here yet.
 */
class NavigationHelper(private val activity: Activity) : KoinComponent {

    private val sessionStore: SessionStore by inject()

    fun navigate() {
        val intent = if (sessionStore.token.isNotEmpty()) {
            Intent().setClassName(activity, MAIN_ACTIVITY)
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        activity.startActivity(intent)
    }

    companion object {
        const val MAIN_ACTIVITY = "velvitro.reader.main.view.MainActivity"
    }
}
