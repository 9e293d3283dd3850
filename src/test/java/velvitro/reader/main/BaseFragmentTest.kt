package velvitro.reader.main

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A plain screen on the app's base activity. */
class HostActivity : BaseActivity()

class PlainFragment : BaseFragment() {
    var visibleCalls = 0
    private var root: View? = null

    override fun getRootView(): View = root ?: FrameLayout(requireContext()).also { root = it }

    override fun onVisible() {
        visibleCalls++
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    private val controller = Robolectric.buildActivity(HostActivity::class.java)

    @After
    fun tearDown() = stopKoin()

    private fun added(): PlainFragment {
        val fragment = PlainFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "plain").commitNow()
        return fragment
    }

    @Test
    fun onVisibleReachesTheFragmentShownAgainByBack() {
        controller.setup()
        val fragment = added()
        fragment.addFragment(PlainFragment(), "top")
        controller.get().supportFragmentManager.executePendingTransactions()
        assertTrue(fragment.isHidden)
        controller.get().supportFragmentManager.popBackStackImmediate()
        assertEquals(1, fragment.visibleCalls)
    }

    @Test
    fun postWhenReadyWaitsForResume() {
        controller.create().start()
        var ran = false
        added().postWhenReady { ran = true }
        assertFalse(ran)
        controller.resume()
        assertTrue(ran)
    }

    @Test
    fun acceptingTheMessageRunsTheBackActions() {
        controller.setup()
        val fragment = added()
        var wentBack = false
        fragment.addBackAction { wentBack = true }
        fragment.showMessage("Done")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(wentBack)
    }

    @Test
    fun scopedDefinitionsResolveFromTheFragmentsOwnScope() {
        controller.setup()
        loadKoinModules(module { scope<PlainFragment> { scoped { "plain scope" } } })
        assertEquals("plain scope", added().scope.get<String>())
    }
}
