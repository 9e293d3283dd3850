/*
 * Retrofit calls that skip onboarding, post a patron's answers as a list body and fetch the
 * patron's onboarding responses.
 */
package network

import request.OnboardingRequest
import response.OnboardingResponse
import retrofit2.http.*

interface OnboardingService {
    // Skip returns nothing, so no response body is read.
    @POST("onboarding/{patronId}/skip")
    suspend fun postSkipResponse(@Path("patronId") patronId: String)

    @POST("onboarding/{patronId}")
    suspend fun postResponse(@Path("patronId") patronId: String,
                             @Body answers: List<OnboardingRequest>): List<OnboardingResponse>

    @GET("onboarding/{patronId}")
    suspend fun getResponse(@Path("patronId") patronId: String): List<OnboardingResponse>
}
