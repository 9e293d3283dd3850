/*
 * Checks ScopedViewModel's coroutine scope and its choice between online and offline paths. A
 * subclass runs on Dispatchers.Unconfined and exposes onCleared and executesCase. Launched work is
 * cancelled when the view model is cleared. Robolectric's ConnectivityManager shadow supplies the
 * active network's capabilities for the online and mobile-data checks.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ScopedViewModelTest {

    /**
     * Dispatchers.Unconfined starts launched coroutines at once on the calling thread, so the
     * tests need no waiting.
     */
    class TestViewModel : ScopedViewModel(Dispatchers.Unconfined) {
        /**
         * onCleared is protected, so the test needs this wrapper to call it.
         */
        fun clear() = onCleared()
        fun run(): String {
            var ran = ""
            // `ran` reports which of the two branches executesCase ran.
            executesCase({ ran = "online" }, { ran = "offline" })
            return ran
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scopeIsCreatedWithTheViewModelAndCancelledWhenCleared() {
        val viewModel = TestViewModel()
        // The view model itself is the CoroutineScope the work is launched in.
        val work = viewModel.launch { awaitCancellation() }
        assertTrue(work.isActive)
        viewModel.clear()
        assertTrue(work.isCancelled)
        // Clearing cancels the view model's own job, which is the parent of any launched work.
        assertTrue(viewModel.job.isCancelled)
    }

    @Test
    fun executesCaseChoosesByConnectionAndTellsMobileData() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The active network gets the internet capability over cellular transport, which counts as
        // online and as mobile data.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val viewModel = TestViewModel()
        assertEquals("online", viewModel.run())
        assertTrue(viewModel.isMobileConnection())

        // Empty capabilities on the same network count as offline and not mobile.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals("offline", viewModel.run())
        assertFalse(viewModel.isMobileConnection())
    }
}
