package velvitro.reader_kotlin.ui.gamification.views

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.gamification.ranking.RankingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvitro.bibliotheek.R
import ut.RankingUi
import velvitro.reader.main.BaseActivity

/**
 * The patron's library's ranking and the whole platform's, as two pages of RankingFragment, from
 * the extras "ranking_center" and "ranking_platform"; "ranking_type_global" picks the title.
 */
class RankingsActivity : BaseActivity() {

    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking)
        pager = findViewById(R.id.rankingPager)
        showRankings()
        TabLayoutMediator(findViewById<TabLayout>(R.id.rankingTabs), pager) { tab, position ->
            tab.setText(if (position == 0) R.string.RANKING_CENTER else R.string.RANKING_PLATFORM)
        }.attach()
    }

    /** Opened again from the summary (reordered to front) with another ranking type. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showRankings()
    }

    private fun showRankings() {
        val global = intent.getBooleanExtra("ranking_type_global", false)
        setToolbarTitle(getString(if (global) R.string.RANKING_GLOBAL_TITLE else R.string.RANKING_MONTH_TITLE), true)
        val pages = listOfNotNull(
            intent.getParcelableExtra<RankingUi>("ranking_center"),
            intent.getParcelableExtra<RankingUi>("ranking_platform")
        )
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size

            override fun createFragment(position: Int): Fragment = RankingFragment.newInstance(pages[position])

            // Pages of another ranking type are new fragments, not the ones shown before.
            override fun getItemId(position: Int) = pages[position].type.hashCode().toLong()

            override fun containsItem(itemId: Long) = pages.any { it.type.hashCode().toLong() == itemId }
        }
    }
}
