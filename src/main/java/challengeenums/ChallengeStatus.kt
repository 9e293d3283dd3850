package challengeenums

/** Whether a challenge still runs or has finished (completed or past its end date). */
enum class ChallengeStatus { ACTIVE, FINISHED }
