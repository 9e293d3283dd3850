package velvitro.reader.main

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A plain screen on the app's base activity. */
class HostActivity : BaseActivity()

/** The title and message rules of the host activity's dialogs. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityDialogsTest {

    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    private fun shown(): Pair<String, String> {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ?: ""
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
        return title to message
    }

    @Test
    fun timeoutInAnyCaseShowsTheGenericError() {
        activity.showErrorAlert("Read TimeOut")
        assertEquals(activity.getString(R.string.ALERT_TITLE_ERROR) to activity.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), shown())
    }

    @Test
    fun twoButtonDialogMinusOneTitleAndMessageAreEmpty() {
        activity.showTwoButtonDialog(-1, -1, R.string.REUSABLE_KEY_ACCEPT, { _, _ -> }, R.string.REUSABLE_KEY_ACCEPT, { _, _ -> })
        assertEquals("" to "", shown())
    }
}
