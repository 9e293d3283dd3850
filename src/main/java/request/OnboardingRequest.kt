/*
 * One onboarding question's id with the answers chosen for it.
 */
package request

data class OnboardingRequest(val questionId: String, val answers: List<String>)
