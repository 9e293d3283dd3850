package velvitro.reader_kotlin.ui.gamification.viewmodels

import gamification.PointsDetail

/** One row of the score details: what earned the points, when, and how many. */
class ItemScoreDetailViewModel(detail: PointsDetail) {
    val title: String = detail.concept
    val date: String = detail.date
    val score: String = detail.points.toString()
}
