/*
 * Shows the gamification_information_point layout with a toolbar titled from
 * RANKING_MORE_INFORMATION, and loads no data.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import com.velvitro.bibliotheek.R
import velvitro.reader.main.BaseActivity

/** How the patron earns ranking points. */
class PointsMoreInformationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gamification_information_point)
        setToolbarTitle(getString(R.string.RANKING_MORE_INFORMATION), true)
    }
}
