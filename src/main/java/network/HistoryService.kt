/*
 * One paged GET; offset and size go out as query parameters.
 */
package network

import response.HistoryListResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The signed-in patron's reading history. */
interface HistoryService {
    @GET("history")
    suspend fun getUserHistoryList(@Query("offset") offset: Int, @Query("size") size: Int): HistoryListResponse
}
