package challenge

/** How often a challenge's target repeats. */
enum class ChallengeTimeUnit { NO_TIME_UNIT, DAY, WEEK, MONTH }
