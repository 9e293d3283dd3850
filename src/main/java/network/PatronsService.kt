/*
 * Retrofit calls on a patron addressed by id in the path: one GET reads a PatronInfoResponse, and
 * two POSTs send a JSON body and return Unit.
 */
package network

import com.google.gson.JsonObject
import response.PatronInfoResponse
import retrofit2.http.*

interface PatronsService {
    @GET("patrons/{patronId}")
    suspend fun getPatronsInfo(@Path("patronId") patronId: String): PatronInfoResponse

    @POST("patrons/{patronId}")
    suspend fun postPatronsInfo(@Path("patronId") patronId: String, @Body params: JsonObject)

    @POST("patrons/{patronId}/auto-accept-holds")
    suspend fun postPatronsAutoAcceptHold(@Path("patronId") patronId: String, @Body params: JsonObject)
}
