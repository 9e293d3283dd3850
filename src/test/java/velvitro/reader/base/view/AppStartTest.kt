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

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appStartsKoinAndTheLauncherActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(GlobalContext.getOrNull()?.get<PreferencesHandler>() != null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(app.getString(com.velvitro.bibliotheek.R.string.app_name),
            (activity.findViewById<android.widget.TextView>(com.velvitro.bibliotheek.R.id.splash_title)).text)
    }
}
