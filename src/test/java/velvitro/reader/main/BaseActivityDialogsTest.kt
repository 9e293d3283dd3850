/*
 * Robolectric tests for BaseActivity's dialogs, progress, activity results and window modes. They
 * drive two minimal subclasses that differ only in whether they ask for immersive mode. Each test
 * acts on a freshly set-up HostActivity, or on a second activity it builds. It reads the outcome
 * back from Robolectric shadows: the latest dialog, the main looper and the record of started
 * activities. Koin's global context is stopped after every test so it does not carry into the next
 * one.
 */
package velvitro.reader.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A plain screen on the app's base activity. */
class HostActivity : BaseActivity()

/** A screen that asks for immersive mode. */
class ImmersiveHostActivity : BaseActivity() {
    override fun shouldUseImmersive() = true
}

/** The title and message rules of the host activity's dialogs, its progress, results and window modes. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityDialogsTest {

    /**
     * JUnit creates a new test instance for every test method, so this initializer sets up a
     * separate activity each time.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Reads the title and message of the most recent dialog. A missing view or text becomes an
     * empty string, so a dialog without them compares equal to empty strings. The cast fails if
     * that dialog is not an androidx AlertDialog.
     */
    private fun shown(): Pair<String, String> {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ?: ""
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
        return title to message
    }

    @Test
    fun timeoutInAnyCaseShowsTheGenericError() {
        // The message is in mixed case, so the check passes only if a timeout is recognised
        // without regard to case.
        activity.showErrorAlert("Read TimeOut")
        assertEquals(activity.getString(R.string.ALERT_TITLE_ERROR) to activity.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), shown())
    }

    @Test
    fun twoButtonDialogMinusOneTitleAndMessageAreEmpty() {
        // The title and message resources are both -1, and the check expects neither to be shown.
        activity.showTwoButtonDialog(-1, -1, R.string.REUSABLE_KEY_ACCEPT, { _, _ -> }, R.string.REUSABLE_KEY_ACCEPT, { _, _ -> })
        assertEquals("" to "", shown())
    }

    @Test
    fun progressShownAndHiddenFromABackgroundThreadEndsHidden() {
        // Showing and hiding run off the main thread. join waits for that thread to end, then
        // idling the main looper runs whatever it posted, so the check sees the final state.
        // Having no dialog at all also passes.
        Thread {
            activity.showProgressDialog("", "Loading")
            activity.hideProgress()
        }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun aResultForAnotherRequestReachesItsReceiver() {
        var received: Int? = null
        // The callback is registered directly on the registry under its own key, outside any
        // request the activity makes itself. Robolectric matches the result to the started intent
        // and delivers it through the activity, so the callback fires only if that delivery
        // reaches the registry.
        activity.activityResultRegistry.register("pick", ActivityResultContracts.StartActivityForResult()) { received = it.resultCode }
            .launch(Intent("pick"))
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertEquals(Activity.RESULT_OK, received)
    }

    @Test
    fun immersiveFullscreenAndPortraitRequestsTakeEffect() {
        activity.enterImmersiveMode()
        // HostActivity keeps the base's immersive choice, which this check expects to leave the
        // fullscreen flag unset; the subclass below turns it on.
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
        val immersive = Robolectric.buildActivity(ImmersiveHostActivity::class.java).setup().get()
        immersive.enterImmersiveMode()
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, immersive.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
        immersive.setFullscreenImmersive()
        // With status bars left out of the requested visible types, masking with statusBars()
        // gives 0.
        assertEquals(0, immersive.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars())
        immersive.lockPortrait()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, immersive.requestedOrientation)
    }
}
