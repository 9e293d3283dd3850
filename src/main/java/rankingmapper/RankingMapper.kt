/*
 * Maps server responses to gamification entities. The ranking's position is the current patron's
 * index plus one: a patron in the third entry gets 3, and an absent patron gets 0.
 */
package rankingmapper

import gamification.Badge
import gamification.PointsDetail
import gamification.Ranking
import response.BadgeResponse
import response.RankingResponse
import response.ScoreDetailResponse

fun RankingResponse.asApiEntities(currentPatron: String) = Ranking(
    entries.map { Ranking.Entry(it.patronId, it.name, it.points) },
    entries.indexOfFirst { it.patronId == currentPatron } + 1)

fun BadgeResponse.asApiEntities() = Badge(id, name, achieved)

fun ScoreDetailResponse.asApiEntities() = details.map { PointsDetail(it.date, it.concept, it.points) }
