package app.challenges.views

import velvitro.reader.main.BaseFragment

/** The history tab of the challenges screen; its content comes with the challenges issue. */
class HistoryChallengesFragment : BaseFragment() {

    companion object {
        fun newInstance() = HistoryChallengesFragment()
    }
}
