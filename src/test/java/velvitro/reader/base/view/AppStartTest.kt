/*
 * Checks that creating the application starts Koin and that the launcher's splash screen routes by
 * session. With no patron id saved, the splash starts the login screen. Once a patron id is saved
 * in PreferencesHandler, a second splash starts the main screen. The same launch intent from the
 * manifest drives both runs, and stopKoin in tearDown ends the Koin context so the next test can
 * start it again.
 */
package velvitro.reader.base.view

import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesHandler
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsKoinAndTheLauncherRoutesBySession() {
        val app = RuntimeEnvironment.getApplication()
        // No test code starts Koin, so a PreferencesHandler resolving here shows that the
        // application started the Koin context itself.
        assertTrue(GlobalContext.getOrNull()?.get<PreferencesHandler>() != null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Saving a patron id alone is enough to count as signed in for the splash's routing.
        GlobalContext.get().get<PreferencesHandler>().setPatronId("p1")
        val signedIn = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }
}
