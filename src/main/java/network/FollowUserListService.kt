/*
 * Retrofit calls for the lists and authors a patron follows. Lists are followed and unfollowed one
 * key at a time, while authors are unfollowed by a list of ids or all at once.
 */
package network

import response.ContributorResponse
import response.FollowedListResponse
import response.FollowedUserListsResponse
import retrofit2.http.*

interface FollowUserListService {
    // Paged by the size and offset query parameters.
    @GET("patrons/{patronId}/followed-lists")
    suspend fun getFollowedUserList(@Path("patronId") patronId: String, @Query("size") size: Int,
                                    @Query("offset") offset: Int): FollowedUserListsResponse

    @POST("patrons/{patronId}/followed-lists/{key}")
    suspend fun postFollowUserList(@Path("patronId") patronId: String, @Path("key") key: Int): FollowedListResponse

    // Despite its name this is a DELETE, on the same path as the follow call.
    @DELETE("patrons/{patronId}/followed-lists/{key}")
    suspend fun postUnFollowUserList(@Path("patronId") patronId: String, @Path("key") key: Int): FollowedListResponse

    @GET("patrons/{patronId}/followed-authors")
    suspend fun getFollowedAuthors(@Path("patronId") patronId: String): List<ContributorResponse>

    @DELETE("patrons/{patronId}/followed-authors")
    suspend fun postUnFollowAllAuthors(@Path("patronId") patronId: String): List<ContributorResponse>

    // The contributor ids travel as the request body of a POST.
    @POST("patrons/{patronId}/followed-authors/unfollow")
    suspend fun postUnFollowAuthor(@Path("patronId") patronId: String,
                                   @Body contributorsId: List<String>): List<ContributorResponse>
}
