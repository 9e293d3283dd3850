package lists

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.UserListDetailBinding
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LibraryServer
import testing.SignedIn

/** A list's detail as the catalogue opens it (list id extra), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserListDetailActivityTest {
    private lateinit var server: LibraryServer

    @After
    fun tearDown() = SignedIn.stop(server)

    @Test
    fun theListShowsItsNameAndItsRecordsInItsOrder() {
        server = SignedIn.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserListDetailActivity::class.java)
            .putExtra(UserListDetailActivity.EXTRA_LIST_ID, 3)
        val activity = Robolectric.buildActivity(UserListDetailActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.findBinding<UserListDetailBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        SignedIn.await { binding.recordsView.childCount == 2 }
        assertEquals("Audio picks", binding.titleText.text.toString())
        assertEquals("For the car", binding.descriptionText.text.toString())
        assertEquals(listOf("Night Orchard", "Salt and Stone"), (0..1).map {
            binding.recordsView.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() })
    }
}
