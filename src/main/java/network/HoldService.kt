/*
 * Retrofit calls to place, cancel and page through holds.
 */
package network

import response.HoldResponse
import retrofit2.http.*

interface HoldService {
    // There are two overloads of the same POST: this one sets the Authorization header per call,
    // and the next sends none of its own.
    @POST("holds/{recordId}")
    suspend fun requestHold(@Header("Authorization") token: String, @Path("recordId") recordId: String,
                            @Body params: Map<String, String>): HoldResponse

    @POST("holds/{recordId}")
    suspend fun requestHold(@Path("recordId") recordId: String, @Body params: Map<String, String>): HoldResponse

    @DELETE("holds/{key}")
    suspend fun cancelHold(@Path("key") key: String): HoldResponse

    // size and offset are nullable, and a null one is left out of the query.
    @GET("patrons/{patronId}/holds")
    suspend fun getHolds(@Path("patronId") patronId: String, @Query("size") size: Int?,
                         @Query("offset") offset: Int?): List<HoldResponse?>
}
