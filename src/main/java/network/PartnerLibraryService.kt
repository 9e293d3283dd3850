/*
 * Retrofit declaration of one suspending GET on "libraries", sending egeoTag as a query parameter.
 */
package network

import response.ClientLibraryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PartnerLibraryService {
    @GET("libraries")
    suspend fun getClientLibrariesFilter(@Query("egeoTag") egeoTag: String): List<ClientLibraryResponse>
}
