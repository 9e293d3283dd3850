/*
 * Suspending Retrofit calls that each place their ids in the URL path; most address
 * records/{recordId}, and the last two address patrons/{patronId}.
 */
package network

import cm.RecordData
import com.google.gson.JsonObject
import gm.PhysicalCatalog
import gm.Ratings
import gm.Review
import response.ContributorResponse
import response.RecordResponse
import retrofit2.http.*

/** A record's detail: its full info, ratings and reviews, printed copies and issue reports; favourites and follows. */
interface RecordService {
    @GET("records/{recordId}/info")
    suspend fun getRecordData(@Path("recordId") recordId: String): RecordData

    @GET("records/{recordId}/ratings")
    suspend fun getRatings(@Path("recordId") recordId: String): Ratings

    @GET("records/{recordId}/reviews")
    suspend fun getReviews(@Path("recordId") recordId: String): List<Review>

    // The review goes out as a raw JSON body, and the server's reply is read back as a Review.
    @POST("records/{recordId}/reviews")
    suspend fun postReview(@Path("recordId") recordId: String, @Body review: JsonObject): Review

    @GET("records/{recordId}/physical")
    suspend fun getPhysicalCatalog(@Path("recordId") recordId: String): PhysicalCatalog

    // The issue is sent as a raw JSON body, and the response body is read as a Boolean.
    @POST("records/{recordId}/issues")
    suspend fun postIssue(@Path("recordId") recordId: String, @Body issue: JsonObject): Boolean

    // Sends no body; both ids go in the path, and the reply is read as a list of records.
    @POST("patrons/{patronId}/favorites/{recordId}")
    suspend fun postFavorite(@Path("patronId") patronId: String, @Path("recordId") recordId: String): List<RecordResponse>

    // The ContributorResponse is sent as the JSON body, and the reply is read as a list of
    // contributors.
    @POST("patrons/{patronId}/followed-authors")
    suspend fun postFollowAuthor(@Path("patronId") patronId: String, @Body author: ContributorResponse): List<ContributorResponse>
}
