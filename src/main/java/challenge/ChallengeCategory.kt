package challenge

/** How often a challenge's target repeats. */
enum class ChallengeCategory { NO_TIME_UNIT, DAY, WEEK, MONTH }
