package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvitro.bibliotheek.R
import lists.FollowedUserListsActivity
import lists.OwnUserListsActivity
import org.robolectric.util.ReflectionHelpers
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesHandler
import stubserver.LibraryServer
import testing.SignedIn
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start, run the way Android runs it (README: the start command): launches the launcher
 * activity that the manifest names, follows it to the screen it shows, prints that screen's visible
 * text and saves a PNG of it (target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The app talks to the stand-in library server (stubs/server) on a free local port.
        val server = LibraryServer.start()
        PreferencesHandler(context).putString("base_url", server.baseUrl())
        // The device is online over Wi-Fi.
        SignedIn.online(true)
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        var hops = 0
        // -Dstart.login=LIBRARY:USER:PIN signs in on the login screen as a patron would;
        // -Dstart.tab=catalog|bookshelf|more|library then picks a tab of the main screen (followed, lists:
        // the followed lists' and the own lists' screens).
        var login = System.getProperty("start.login", "").split(":").takeIf { it.size == 3 }
        while (intent != null && hops++ < 10) {
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            ShadowLooper.idleMainLooper()
            println("screen: ${activity.javaClass.name}")
            if (activity is LoginActivity && login != null) {
                signIn(activity, login[0], login[1], login[2])
                login = null
            }
            // The first sign-in on a device shows the introduction: its Continue leads on.
            if (activity is IntroductionActivity) activity.findViewById<View>(R.id.screen_action)?.performClick()
            intent = waitForStart(activity)
        }
        (activity as? MainActivity)?.let { main ->
            val tab = when (System.getProperty("start.tab", "catalog")) {
                "bookshelf" -> R.id.tab_bookshelf
                "more" -> R.id.tab_more
                else -> R.id.tab_catalog
            }
            main.findViewById<BottomNavigationView>(R.id.main_tabs).selectedItemId = tab
            // The loan list of the older design opens only through its host contract.
            if (System.getProperty("start.tab") == "library") main.openBookInfo(bookmarks.Bookmark())
            settle { false }
        }
        // The followed lists and authors, and the patron's own lists, have their own screens, which no
        // screen of the app starts.
        mapOf("followed" to FollowedUserListsActivity::class.java, "lists" to OwnUserListsActivity::class.java)[System.getProperty("start.tab")]
            ?.let { screen -> activity = Robolectric.buildActivity(screen).setup().get().also { settle { false } } }
        val root = activity!!.window.decorView
        println("visible text:")
        visibleText(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start.png"))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
        SignedIn.stop(server)
    }

    /** Runs the main looper while the server answers on its own threads, for up to five seconds. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun waitForStart(activity: Activity): Intent? {
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Types the library's name, picks it, chooses the first login type if any, accepts the terms and logs in. */
    private fun signIn(activity: LoginActivity, library: String, user: String, pin: String) {
        val search = activity.view<com.google.android.material.textfield.TextInputLayout>("searchableSpinner").editText as AutoCompleteTextView
        settle { search.adapter != null }
        search.setText(library)
        settle { search.adapter.count > 0 }
        search.showDropDown()
        ShadowLooper.idleMainLooper()
        ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").performItemClick(0)
        settle { activity.view<android.widget.AbsSpinner>("lstTypeLogin").visibility == View.VISIBLE || activity.view<android.widget.EditText>("edtUserName").isEnabled }
        if (activity.view<android.widget.AbsSpinner>("lstTypeLogin").visibility == View.VISIBLE) activity.view<android.widget.AbsSpinner>("lstTypeLogin").setSelection(1)
        ShadowLooper.idleMainLooper()
        // a library that asks for its terms has them accepted
        activity.view<android.widget.CheckBox>("chkTerms").isChecked = true
        activity.view<android.widget.EditText>("edtUserName").setText(user)
        activity.view<android.widget.EditText>("edtPassword").setText(pin)
        activity.view<View>("btActivate").performClick()
        println("signed in as $user")
    }

    /** A view the login screen binds, read by its field name. */
    private fun <T> LoginActivity.view(name: String): T = ReflectionHelpers.getField(this, name)

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
