/*
 * Retrofit calls that add, list, page through and delete a patron's challenges.
 */
package network

import challengeapi.AddChallengeRequest
import okhttp3.ResponseBody
import response.ChallengeHistoryResponse
import response.ChallengeResponse
import retrofit2.Response
import retrofit2.http.*

interface ChallengesService {
    @POST("patrons/{patronId}/challenges")
    suspend fun postAddChallenge(@Path("patronId") patronId: String,
                                 @Body request: AddChallengeRequest): ChallengeResponse

    /** The signed-in patron's active challenges. */
    @GET("challenges/active")
    suspend fun getActiveChallenges(): List<ChallengeResponse>

    // This overload names the patron in the path, where the overload above takes no argument.
    @GET("patrons/{patronId}/challenges/active")
    suspend fun getActiveChallenges(@Path("patronId") patronId: String): List<ChallengeResponse>

    // Each filter entry becomes one query parameter; for example, mapOf("a" to "b") adds a=b.
    @GET("patrons/{patronId}/challenges/history")
    suspend fun getHistoryChallenges(@Path("patronId") patronId: String,
                                     @QueryMap filter: Map<String, String>): ChallengeHistoryResponse

    // Returns the raw Response, so the caller reads the status itself and an HTTP error is not
    // thrown.
    @DELETE("patrons/{patronId}/challenges/{challengeId}")
    suspend fun deleteChallenge(@Path("patronId") patronId: String,
                                @Path("challengeId") challengeId: Int): Response<ResponseBody>
}
