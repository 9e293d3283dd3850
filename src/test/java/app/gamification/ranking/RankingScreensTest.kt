/*
 * Opens the gamification screen from the main activity's More tab. It checks the monthly and
 * global cards and the rankings and score-detail screens they start. Both cards use the same child
 * ids, so every lookup goes through the card's view first. Detail screens are built by passing the
 * intent a card click started to Robolectric.buildActivity, so they receive the extras the card
 * set. setUp waits for resumeView to be visible before any test runs.
 */
package app.gamification.ranking

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LibraryServer
import testing.SignedIn
import ut.RankingUi
import velvitro.reader.main.view.MainActivity
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity

/**
 * More → gamification as the main screen opens it, and the detail screens its cards open, against
 * the stand-in server. Seed: p1 is 2nd of 5 on the platform, 15 points this month and 120 in all.
 */
@RunWith(RobolectricTestRunner::class)
class RankingScreensTest {
    private lateinit var server: LibraryServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = SignedIn.start()
        activity = SignedIn.moreTab(R.id.nav_gamification)
        SignedIn.await { shown().view!!.findViewById<View>(R.id.resumeView).visibility == View.VISIBLE }
    }

    @After
    fun tearDown() = SignedIn.stop(server)

    private fun shown() = SignedIn.shown(activity)

    private fun card(id: Int): View = shown().view!!.findViewById(id)

    /**
     * Reads the text of a child TextView by id within this view; it fails if the id is absent.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks the view and returns the intent of the screen it started. */
    private fun opened(card: Int, view: Int): Intent {
        card(card).findViewById<View>(view).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so each click's intent is
        // read only once.
        return shadowOf(activity).nextStartedActivity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowTexts(list: RecyclerView): List<String> {
        // An exact 1000 by 3000 measure and layout make the RecyclerView create its visible rows,
        // and texts then flattens them in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return texts(list)
    }

    @Test
    fun theCardsShowThePatronsPointsAndPositionsAndOpenTheirDetails() {
        assertEquals(ResumeRankingFragment::class.java, shown().javaClass)
        // The monthly card shows position 2 and 15 points, and the global card shows position 2
        // and 120 points.
        assertEquals(listOf("2", "15"), listOf(card(R.id.monthlyView).text(R.id.currentPositionMonth), card(R.id.monthlyView).text(R.id.currentPointMonth)))
        assertEquals(listOf("2", "120"), listOf(card(R.id.globalView).text(R.id.currentPositionMonth), card(R.id.globalView).text(R.id.currentPointMonth)))
        // The global card's link opens PointsMoreInformationActivity. Its ranking button passes a
        // RankingUi of type centerAllTime and sets ranking_type_global to true.
        assertEquals(PointsMoreInformationActivity::class.java.name, opened(R.id.globalView, R.id.txtMoreInformationMonth).component!!.className)
        val rankings = opened(R.id.globalView, R.id.buttonRankingMonth)
        assertEquals(RankingsActivity::class.java.name, rankings.component!!.className)
        assertEquals("centerAllTime", rankings.getParcelableExtra<RankingUi>("ranking_center")!!.type)
        assertEquals(true, rankings.getBooleanExtra("ranking_type_global", false))
        val score = opened(R.id.monthlyView, R.id.buttonPointMonth)
        assertEquals(ScoreDetailsActivity::class.java.name, score.component!!.className)
        // The default of true means a missing is_global extra fails this check.
        assertEquals(false, score.getBooleanExtra("is_global", true))
    }

    @Test
    fun theMonthsRankingsListTheLibrarysAndThePlatformsPatronsBestFirst() {
        val rankings = Robolectric.buildActivity(RankingsActivity::class.java, opened(R.id.monthlyView, R.id.buttonRankingMonth)).setup().get()
        // The first resumed RankingFragment is taken as the page in view; first throws if none is
        // resumed.
        fun page() = rankings.supportFragmentManager.fragments.filterIsInstance<RankingFragment>().first { it.isResumed }
        SignedIn.await { page().view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
        val rows = rowTexts(page().view!!.findViewById(R.id.recyclerView))
        // The first three texts are rank 1, Ana Ruiz and 15 points, so the best score is listed
        // first.
        assertEquals(rows.toString(), listOf("1", "Ana Ruiz", "15"), rows.take(3))
    }

    @Test
    fun theScoreDetailsListWhatEarnedTheMonthsPoints() {
        val details = Robolectric.buildActivity(ScoreDetailsActivity::class.java, opened(R.id.monthlyView, R.id.buttonPointMonth)).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        SignedIn.await { list.adapter!!.itemCount == 2 }
        // Two rows whose texts include Loan and Review. The row texts serve as the failure
        // message.
        assertTrue(rowTexts(list).toString(), rowTexts(list).containsAll(listOf("Loan", "Review")))
    }
}
