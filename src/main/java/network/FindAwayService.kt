/*
 * Retrofit calls that post a session request and fetch a patron's resources; the resources call
 * declares a nullable result.
 */
package network

import findaway.FindAwaySessionRequest
import response.FindAwayResponse
import response.FindAwaySessionResponse
import retrofit2.http.*

interface FindAwayService {
    @POST("findaway/sessions")
    suspend fun getFindAwaySession(@Body request: FindAwaySessionRequest): FindAwaySessionResponse

    @GET("patrons/{patronId}/findaway")
    suspend fun getFindAwayResources(@Path("patronId") patronId: String): FindAwayResponse?
}
