package onboarding

/** The options a patron chose for one onboarding question. */
data class OnboardingAnswer(val questionId: String, val answers: List<String>)
