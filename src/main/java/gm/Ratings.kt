package gm

/** A record's ratings: how many, their mean and the count of each star value. */
data class Ratings(
    val total: Int = 0,
    val average: Float = 0f,
    val oneStarCount: Int = 0,
    val twoStarCount: Int = 0,
    val threeStarCount: Int = 0,
    val fourStarCount: Int = 0,
    val fiveStarCount: Int = 0
)
