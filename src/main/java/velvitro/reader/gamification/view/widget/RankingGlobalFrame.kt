package velvitro.reader.gamification.view.widget

import android.content.Context
import android.util.AttributeSet
import com.velvitro.bibliotheek.R

/** The global ranking card: the monthly card's layout and setters under the global title. */
class RankingGlobalFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RankingMonthFrame(context, attrs) {

    init {
        title.setText(R.string.RANKING_GLOBAL_TITLE)
    }
}
