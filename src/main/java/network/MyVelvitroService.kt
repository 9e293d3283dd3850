/*
 * Retrofit declaration of the app's main API. Each suspend method maps to one relative path, with
 * @Path segments, @Query parameters and @Body objects filled from its arguments. Each returns the
 * deserialized body, or throws on a non-2xx status unless it returns Response. Several calls come
 * in pairs, one taking an explicit Authorization header and one without, so a caller can supply a
 * token for that call only.
 */
package network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import request.ActivationNoLoginRequest
import request.ExternalLinkRequest
import response.*
import retrofit2.Response
import retrofit2.http.*

/** The catalogue, loans, favourites, gamification, invitations, login and configuration. */
interface MyVelvitroService {
    @GET("records/{recordId}")
    suspend fun getRecordBook(@Path("recordId") recordId: String): RecordResponse

    @GET("records/{recordId}/info")
    suspend fun getRecordInfo(@Path("recordId") recordId: String,
                              @QueryMap params: Map<String, String>): RecordInfoResponse

    // The list's elements are declared nullable, so a null entry can reach the caller.
    @GET("records/{recordId}/media")
    suspend fun getRecordMediaInfo(@Path("recordId") recordId: String, @Query("type") type: String,
                                   @Query("patronId") patronId: String): List<RecordFormatInfoResponse?>

    // Retrofit omits a null query, suggester or appliedFacets parameter; the two Booleans are
    // always sent.
    @GET("catalog/search")
    suspend fun getSearchByFilter(@Query("offset") offset: Int, @Query("size") size: Int,
                                  @Query("query") query: String?, @Query("suggester") suggester: String?,
                                  @Query("positionFacet") positionFacet: Boolean,
                                  @Query("similars") similars: Boolean,
                                  @Query("appliedFacets") appliedFacets: String?): CatalogResponse

    // A null libraryId drops that parameter from the URL.
    @GET("catalog/carousels")
    suspend fun getCarrousel(@Query("layout") layout: String,
                             @Query("libraryId") libraryId: String?): List<CarrouselResponse>

    @GET("patrons/{patronId}/loans")
    suspend fun getLoansRecord(@Path("patronId") patronId: String): List<LoanResponse>

    // Checkout: recordId fills the path and params is sent as the serialized body. This overload
    // adds its own Authorization header, and the next one sends none of its own.
    @POST("loans/{recordId}")
    suspend fun postCheckoutLoan(@Header("Authorization") token: String, @Path("recordId") recordId: String,
                                 @Body params: Map<String, String>): LoanResponse

    @POST("loans/{recordId}")
    suspend fun postCheckoutLoan(@Path("recordId") recordId: String,
                                 @Body params: Map<String, String>): LoanResponse

    // Same checkout for an RSS item, with source as an extra path segment, again paired with and
    // without the header.
    @POST("loans/{recordId}/rss/{source}")
    suspend fun postCheckoutLoanRss(@Header("Authorization") token: String, @Path("recordId") recordId: String,
                                    @Path("source") source: String, @Body params: Map<String, String>): LoanResponse

    @POST("loans/{recordId}/rss/{source}")
    suspend fun postCheckoutLoanRss(@Path("recordId") recordId: String, @Path("source") source: String,
                                    @Body params: Map<String, String>): LoanResponse

    // Renewal takes the loan id in the path and resourceId as a query parameter, for example
    // loans/abc/renew?resourceId=7.
    @POST("loans/{id}/renew")
    suspend fun postCheckOutRenew(@Header("Authorization") token: String, @Path("id") id: String,
                                  @Query("resourceId") resourceId: Int): LoanResponse

    @POST("loans/{id}/renew")
    suspend fun postCheckOutRenew(@Path("id") id: String, @Query("resourceId") resourceId: Int): LoanResponse

    // Unlike renewal, return carries both ids as query parameters on a fixed path.
    @POST("loans/return")
    suspend fun postReturnCheckout(@Query("resourceId") resourceId: Int, @Query("id") id: String): LoanResponse

    @GET("patrons/{patronId}/favorites")
    suspend fun getFavorites(@Path("patronId") patronId: String, @Query("size") size: Int,
                             @Query("offset") offset: Int): FavoritesResponse

    // Deletion answers with a list of records rather than an empty body.
    @DELETE("patrons/{patronId}/favorites/{recordId}")
    suspend fun deleteFavoriteRecord(@Path("patronId") patronId: String,
                                     @Path("recordId") recordId: String): List<RecordResponse>

    @DELETE("patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(@Path("patronId") patronId: String): List<RecordResponse>

    @GET("patrons/{patronId}/badges")
    suspend fun getBadges(@Path("patronId") patronId: String): List<BadgeResponse>

    @GET("patrons/{patronId}/ranking")
    suspend fun getRanking(@Path("patronId") patronId: String): RankingSummaryResponse

    @GET("patrons/{patronId}/points/{type}")
    suspend fun getScoreDetail(@Path("patronId") patronId: String, @Path("type") type: String): ScoreDetailResponse

    @GET("patrons/{patronId}/picture")
    suspend fun getUserPicture(@Path("patronId") patronId: String): GetUserPictureResponse

    // Account change is a PUT with an untyped JsonObject body, answered with a LoginResponse.
    @PUT("patrons/{patronId}/account")
    suspend fun putDeleteAccount(@Path("patronId") patronId: String, @Body body: JsonObject): LoginResponse

    @GET("patrons/{patronId}/rss/{catalogId}/{categoryId}")
    suspend fun getRssItems(@Path("patronId") patronId: String, @Path("catalogId") catalogId: Int,
                            @Path("categoryId") categoryId: Int): RssResponse

    @GET("patrons/{patronId}/suggestions")
    suspend fun getPurchaseSuggestions(@Path("patronId") patronId: String): List<PurchaseSuggestionResponse>

    @DELETE("patrons/{patronId}/suggestions/{resourceId}")
    suspend fun deletePurchaseSuggestion(@Path("patronId") patronId: String,
                                         @Path("resourceId") resourceId: Int): PurchaseSuggestionResponse

    // The response body is parsed straight into a Boolean.
    @POST("external-links")
    suspend fun postExternalLink(@Body link: ExternalLinkRequest): Boolean

    @POST("invitations")
    suspend fun sendInvitation(@Body request: ActivationNoLoginRequest): SendInvitationResponse

    @GET("invitations")
    suspend fun getInvitations(): List<InvitationItemResponse>

    @POST("invitations/{id}/forward")
    suspend fun forwardInvitation(@Path("id") id: Int): ForwardInvitationResponse

    // Returns nothing, so no response body is read.
    @POST("validation-codes")
    suspend fun notifyValidateCode(@Query("email") email: String)

    // Returns the raw Response, so an HTTP error status comes back to the caller instead of being
    // thrown.
    @POST("password/recover")
    suspend fun sendRecoverPass(@Query("email") email: String): Response<ResponseBody>

    // All four options travel as query strings, and the answer is left as a generic JsonObject.
    @GET("html")
    suspend fun getHTMLFiles(@Query("url") url: String, @Query("format") format: String,
                             @Query("download") download: String, @Query("embedded") embedded: String): JsonObject

    // Form-encoded body with patronId and pin fields; the next method is the same POST with a
    // library field added.
    @FormUrlEncoded
    @POST("login")
    suspend fun loginOtk(@Field("patronId") patronId: String, @Field("pin") pin: String): LoginResponse

    @FormUrlEncoded
    @POST("login")
    suspend fun loginOtkWithLibrary(@Field("patronId") patronId: String, @Field("pin") pin: String,
                                    @Field("library") library: String): LoginResponse

    // client and uid select the path, and fields is posted as the body.
    @POST("login/external/{client}/{uid}")
    suspend fun postExternalLogin(@Path("client") client: String, @Path("uid") uid: String,
                                  @Body fields: JsonObject): LoginResponse

    // A null host is left out of the query.
    @GET("configuration")
    suspend fun getConfiguration(@Query("host") host: String?): ConfigurationResponse

    // Same call on configuration/sessions, with the patron's id added as a query parameter.
    @GET("configuration/sessions")
    suspend fun getConfigurationWithSessions(@Query("host") host: String?,
                                             @Query("patronId") patronId: String): ConfigurationResponse
}
