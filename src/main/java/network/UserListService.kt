/*
 * Retrofit calls for a patron's lists: paging through them, reading one, creating, updating and
 * deleting lists, and adding or removing records. List ids and record ids are Ints here, while
 * patron ids are Strings.
 */
package network

import com.google.gson.JsonArray
import response.PublicUserListsResponse
import response.UserListResponse
import response.UserListResultResponse
import retrofit2.http.*

interface UserListService {
    // One page of the patron's lists; size and offset are sent as query parameters exactly as
    // given, with no defaults applied here.
    @GET("patrons/{patronId}/lists")
    suspend fun getUserLists(@Path("patronId") patronId: String, @Query("size") size: Int,
                             @Query("offset") offset: Int): List<UserListResponse>

    @GET("lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserListResponse

    /** The list as others see it; the body holds the indexes of the records whose covers to show. */
    @POST("lists/{listId}/public")
    suspend fun getPublicList(@Path("listId") listId: Int, @Query("size") size: Int,
                              @Body coverIdx: JsonArray): PublicUserListsResponse

    // The map becomes the JSON body. @JvmSuppressWildcards keeps the value type as Object rather
    // than a wildcard, which Retrofit rejects in parameter types.
    @POST("patrons/{patronId}/lists")
    suspend fun postUserList(@Path("patronId") patronId: String, @Body params: Map<String, @JvmSuppressWildcards Any>): UserListResponse

    @PUT("patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(@Path("patronId") patronId: String, @Path("listId") listId: Int,
                            @Body params: Map<String, @JvmSuppressWildcards Any>): UserListResponse

    @DELETE("patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(@Path("patronId") patronId: String, @Path("listId") listId: Int): UserListResponse

    // The record to add travels in a string map body, and the reply is a UserListResultResponse
    // rather than the list itself.
    @POST("patrons/{patronId}/lists/{listId}/records")
    suspend fun postRecordToList(@Path("patronId") patronId: String, @Path("listId") listId: Int,
                                 @Body params: Map<String, String>): UserListResultResponse

    // The record id goes into the path as an Int segment.
    @DELETE("patrons/{patronId}/lists/{listId}/records/{recordId}")
    suspend fun deleteRecordFromList(@Path("patronId") patronId: String, @Path("listId") listId: Int,
                                     @Path("recordId") recordId: Int): UserListResultResponse
}
