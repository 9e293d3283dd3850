/*
 * Retrofit calls for a book's annotations and for last-use records.
 */
package network

import request.AnnotationRequest
import response.AnnotationResponse
import response.LastUseResponse
import retrofit2.http.*

interface LastUseService {
    // recordIds is one string here, while getLastUses takes a list.
    @GET("annotations/{bookId}")
    suspend fun getAnnotationsFromBookId(@Path("bookId") bookId: String, @Query("patronId") patronId: String,
                                         @Query("recordIds") recordIds: String): List<AnnotationResponse>

    // No result is read from this POST, nor from the DELETE below.
    @POST("annotations")
    suspend fun postAnnotation(@Body annotation: AnnotationRequest)

    @DELETE("annotations/{annotationId}")
    suspend fun deleteAnnotation(@Path("annotationId") annotationId: String)

    // Retrofit repeats a List query as recordIds=a&recordIds=b, one pair per element.
    @GET("lastuse")
    suspend fun getLastUses(@Query("patronId") patronId: String, @Query("size") size: String,
                            @Query("recordIds") recordIds: List<String>): List<LastUseResponse?>
}
