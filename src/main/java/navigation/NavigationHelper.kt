package navigation

import android.app.Activity
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SessionStore
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity

/**
 * Opens the screen that the session's state names: the main screen for a signed-in patron, else
 * the login screen.
 */
class NavigationHelper(private val activity: Activity) : KoinComponent {

    private val sessionStore: SessionStore by inject()

    fun navigate() {
        val intent = if (sessionStore.token.isNotEmpty()) {
            Intent(activity, MainActivity::class.java)
        } else {
            Intent(activity, LoginActivity::class.java)
        }
        activity.startActivity(intent)
    }
}
