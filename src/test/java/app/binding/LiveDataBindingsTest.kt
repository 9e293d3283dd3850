/*
 * Runs the LiveData binding extensions on real views under Robolectric and checks what each view
 * shows, both when it is bound and after the LiveData changes. Most tests bind inside an activity
 * built once per test instance. One test shows that a view whose context has no activity is left
 * unbound. stopKoin runs after each test so no Koin context carries over into the next.
 */
package app.binding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import ch.IconFormat
import com.google.android.material.textfield.TextInputLayout
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import records.RecordItem
import utils.AppUtils
import velvitro.reader.gamification.view.widget.RankingGlobalFrame
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView

@RunWith(RobolectricTestRunner::class)
class LiveDataBindingsTest {

    /**
     * Built lazily, so the test that uses only the application context never creates it; setup()
     * takes the activity through to resumed.
     */
    private val activity: AppCompatActivity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun visibilityFollowsTheLiveDataInAnActivity() {
        val view = View(activity)
        activity.setContentView(view)
        val data = MutableLiveData(View.GONE)
        view.setMutableVisibility(data)
        // Binding with GONE proves the current value is applied at once, and then setting
        // INVISIBLE proves later changes are observed.
        assertEquals(View.GONE, view.visibility)
        data.value = View.INVISIBLE
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun aViewOutsideAnActivityIsNotBound() {
        // An application context has no activity, so findActivity returns null and
        // setMutableVisibility leaves the default VISIBLE untouched.
        val view = View(RuntimeEnvironment.getApplication())
        assertNull(view.findActivity())
        view.setMutableVisibility(MutableLiveData(View.GONE))
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun sizeShowsADashForZeroOrLess() {
        val view = AppCompatTextView(activity)
        // Zero renders as a dash. The 2048 case is compared with AppUtils.formatSize itself, so
        // the test does not depend on its exact wording.
        val data = MutableLiveData(0L)
        view.setSize(data)
        assertEquals("-", view.text.toString())
        data.value = 2048L
        assertEquals(AppUtils.formatSize(2048L), view.text.toString())
    }

    @Test
    fun labelInfoFillsOrFollowsItsString() {
        val view = AppCompatTextView(activity)
        // Three cases are checked. A string id with an argument of 12 gives "Error 12". An id of 0
        // shows the argument "3 days" unchanged. The unsupported-version id with false still
        // places "4.4" inside its text.
        val data = MutableLiveData(LabelInfo(R.string.ALERT_TITLE_ERROR, true, 12))
        view.setStringFormatText(data)
        assertEquals("Error 12", view.text.toString())
        data.value = LabelInfo(0, true, "3 days")
        assertEquals("3 days", view.text.toString())
        data.value = LabelInfo(R.string.ERROR_UNSUPPORTED_ANDROID_VERSION, false, "4.4")
        assertEquals("This Android version is no longer supported (4.4).", view.text.toString())
    }

    @Test
    fun formatIconShowsOnlyForAKnownFormat() {
        val view = AppCompatImageView(activity)
        // EPUB and PDF count as a known format and make the image visible. WEB does not, and
        // leaves the image INVISIBLE rather than GONE, so it keeps its space.
        view.setImageResIfPositive(IconFormat(" EPUB PDF"))
        assertEquals(View.VISIBLE, view.visibility)
        view.setImageResIfPositive(IconFormat(" WEB"))
        assertEquals(View.INVISIBLE, view.visibility)
    }

    @Test
    fun inputErrorTurnsTheErrorStateOnAndOff() {
        val layout = TextInputLayout(activity)
        // A value of 0 still turns the error state on, with a single space as its text; only null
        // turns it off.
        val data = MutableLiveData<Int>(0)
        layout.setMutableError(data)
        assertTrue(layout.isErrorEnabled)
        assertEquals(" ", layout.error.toString())
        data.value = null
        assertFalse(layout.isErrorEnabled)
    }

    @Test
    fun globalRankingCardShowsItsScoreAndPosition() {
        // Score and position land in the card's own text views. The title is compared with
        // RANKING_GLOBAL_TITLE from the activity's resources rather than with a literal.
        val card = RankingGlobalFrame(activity)
        card.setMutableScore(MutableLiveData(340))
        card.setMutablePosition(MutableLiveData(7))
        assertEquals("340", card.findViewById<AppCompatTextView>(R.id.currentPointMonth).text.toString())
        assertEquals("7", card.findViewById<AppCompatTextView>(R.id.currentPositionMonth).text.toString())
        assertEquals(activity.getString(R.string.RANKING_GLOBAL_TITLE),
            card.findViewById<AppCompatTextView>(R.id.titleMonth).text.toString())
    }

    @Test
    fun recordsViewListsTheBoundRecords() {
        val view = RecyclerRecordsView(activity)
        // The second record is a copy under id "2", so both reach the adapter and itemCount is 2.
        val record = RecordItem("1", "Title", "", IconFormat("EPUB"))
        view.setMutableRecords(MutableLiveData(listOf(record, record.copy(id = "2"))))
        assertEquals(2, view.adapter!!.itemCount)
    }
}
