/*
 * Summary screen for the monthly and global rankings, with entry points to detail screens.
 * onCreateView binds the view model and starts collecting its viewState, which only toggles the
 * visibility of resumeView. onViewCreated triggers the first loadResumeRanking, picks the toolbar
 * title from the configuration and wires six click handlers. Each handler logs an analytics event
 * and then opens an activity; the top-ten handlers pass the view model's center and platform
 * RankingUi for the month or the global scope. onHiddenChanged reloads the data each time the
 * fragment becomes visible again.
 */
package app.gamification.ranking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import velvitro.reader.main.BaseScopeFragment
import analytics.Analytics
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import velvitro.reader_kotlin.ui.gamification.views.PointsMoreInformationActivity
import velvitro.reader_kotlin.ui.gamification.views.RankingsActivity
import velvitro.reader_kotlin.ui.gamification.views.ScoreDetailsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import com.velvitro.bibliotheek.R
import wo.GetConfiguration
import ut.RankingUi
import app.databinding.FragmentResumeRankingBinding

class ResumeRankingFragment : BaseScopeFragment(false) {

    private lateinit var binding: FragmentResumeRankingBinding

    private val viewModel: ResumeRankingViewModel by viewModel()

    companion object {
        fun newInstance(): ResumeRankingFragment = ResumeRankingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResumeRankingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Collection runs only while the view is at least STARTED. binding is assigned first
        // because renderResumeState writes to it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { renderResumeState(it) }
        }

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again through hide and show keeps its view, so onViewCreated does not
        // run again; reloading here refreshes the summary on every reappearance.
        if (!hidden) viewModel.loadResumeRanking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadResumeRanking()
        // the title of the More row that opens this section
        val challenges = get<GetConfiguration>().execute()?.gamification?.isChallengesEnabled == true
        setToolbarTitle(getString(if (challenges) R.string.GAMIFICATION_SECTION_TITLE else R.string.GAMIFICATION_RANKINGS_SECTION_TITLE))

        bindClickListeners()
    }

    /**
     * The monthly and global views get the same three kinds of callback; each pair differs only in
     * the ranking scope passed on.
     */
    private fun bindClickListeners() {
        binding.monthlyView.setOnClickMoreInformation(::onMonthInfoClick)
        binding.globalView.setOnClickMoreInformation(::onGlobalInfoClick)
        binding.monthlyView.setOnClickDetail(::onMonthTopTenClick)
        binding.globalView.setOnClickDetail(::onGlobalTopTenClick)
        binding.monthlyView.setOnClickScoreDetails(::onMonthPointsClick)
        binding.globalView.setOnClickScoreDetails(::onGlobalPointsClick)
    }

    //region on item click handlers
    private fun onMonthInfoClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_MONTH_RANK_INFO")
        openPointsInformation()
    }

    private fun onGlobalInfoClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_GLOBAL_RANK_INFO")
        openPointsInformation()
    }

    private fun onMonthTopTenClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_ACCESS_MONTHLY_TOP_TEN_BY_PLATFORM")
        // The month center and platform rankings are sent with false, which marks the non-global
        // scope.
        openRankings(
            viewModel.monthRankingCenter,
            viewModel.monthRankingPlatform,
            false
        )
    }

    private fun onGlobalTopTenClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_ACCESS_GLOBAL_TOP_TEN_BY_PLATFORM")
        openRankings(
            viewModel.globalRankingCenter,
            viewModel.globalRankingPlatform,
            true
        )
    }

    /**
     * Monthly points open ScoreDetailsActivity with isGlobalRank false, and global points open it
     * with true.
     */
    private fun onMonthPointsClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_ACCESS_MONTHLY_POINTS")
        openScoreDetails(false)
    }

    private fun onGlobalPointsClick(view: View) {
        Analytics.getInstance().trackEvent("EVENT_ACCESS_GLOBAL_POINTS")
        openScoreDetails(true)
    }
    //endregion


    private fun openPointsInformation() {
        startActivity(Intent(context, PointsMoreInformationActivity::class.java))
    }

    private fun openScoreDetails(isGlobalRank: Boolean) {
        startActivity(ScoreDetailsActivity.newIntent(context, isGlobalRank))
    }

    private fun openRankings(
        rankingUiCenter: RankingUi,
        rankingUiPlatform: RankingUi,
        rankingTypeGlobal: Boolean
    ) {
        startActivity(Intent(context, RankingsActivity::class.java).also {
            // REORDER_TO_FRONT brings an existing RankingsActivity in the task to the front
            // instead of stacking a new one. The three extras carry both rankings and the scope
            // flag.
            it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            it.putExtra("ranking_center", rankingUiCenter)
            it.putExtra("ranking_platform", rankingUiPlatform)
            it.putExtra("ranking_type_global", rankingTypeGlobal)
        })
    }

    /**
     * The when covers all four states. Only Shown makes resumeView visible; Hidden, Empty and
     * Error all collapse it with GONE, so it takes no layout space.
     */
    private fun renderResumeState(state: ResumeRankingViewModel.State) {
        when (state) {
            ResumeRankingViewModel.State.Hidden -> binding.resumeView.visibility = View.GONE
            ResumeRankingViewModel.State.Shown -> binding.resumeView.visibility = View.VISIBLE
            ResumeRankingViewModel.State.Empty -> binding.resumeView.visibility = View.GONE
            ResumeRankingViewModel.State.Error -> binding.resumeView.visibility = View.GONE
        }
    }
}
