/*
 * One question's id with the answers given to it.
 */
package response

data class OnboardingResponse(val questionId: String, val answers: List<String>)
