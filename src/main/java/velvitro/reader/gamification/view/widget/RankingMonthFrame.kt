/*
 * Inflates the monthly ranking layout into this frame and binds its views once, in init. The
 * setters fill in the position, the user count and the score, and three more setters attach click
 * listeners to views in the layout. RankingGlobalFrame reuses all of this and changes only the
 * title.
 */
package velvitro.reader.gamification.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.velvitro.bibliotheek.R

/** The monthly ranking card: the user's position among all users, and their score. */
open class RankingMonthFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Protected so that RankingGlobalFrame can set its own title once this init has bound it.
     */
    protected val title: TextView
    private val position: TextView
    private val totalUsers: TextView
    private val score: TextView

    init {
        // Passing true for attachToRoot makes this frame the layout's parent, so the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.frame_ranking_month_view, this, true)
        title = findViewById(R.id.titleMonth)
        position = findViewById(R.id.currentPositionMonth)
        totalUsers = findViewById(R.id.positionMonthTotal)
        score = findViewById(R.id.currentPointMonth)
    }

    fun setMonthTotalUsers(total: Int) {
        // The count is shown through the RANKING_TOTAL_USERS format, in that string's wording
        // rather than as a bare number.
        totalUsers.text = context.getString(R.string.RANKING_TOTAL_USERS, total)
    }

    fun setMonthCurrentPosition(currentPosition: Int) {
        position.text = currentPosition.toString()
    }

    fun setMonthScore(points: Int) {
        score.text = points.toString()
    }

    /** How points are earned. */
    fun setOnClickMoreInformation(listener: (View) -> Unit) {
        findViewById<View>(R.id.txtMoreInformationMonth).setOnClickListener(listener)
    }

    /** The ranking's patrons. */
    fun setOnClickDetail(listener: (View) -> Unit) {
        findViewById<View>(R.id.buttonRankingMonth).setOnClickListener(listener)
    }

    /** What earned the user's score. */
    fun setOnClickScoreDetails(listener: (View) -> Unit) {
        findViewById<View>(R.id.buttonPointMonth).setOnClickListener(listener)
    }
}
