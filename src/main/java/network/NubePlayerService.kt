/*
 * One GET for a patron's last listening of a record, with the record id sent as a query parameter.
 */
package network

import response.LastUseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NubePlayerService {
    @GET("nubeplayer/{patronId}/last-listening")
    suspend fun getLastListening(@Path("patronId") patronId: String,
                                 @Query("recordId") recordId: String): LastUseResponse
}
