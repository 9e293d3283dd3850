/*
 * Retrofit calls for book clubs: a patron's carousel, and a fetch of an absolute URL with a
 * caller-given Authorization header whose raw Response is returned.
 */
package network

import bookclub.BookClubCarousel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

interface BookClubService {
    @GET("patrons/{patronId}/bookclubs")
    suspend fun getBookClubCarousel(@Path("patronId") patronId: String): BookClubCarousel

    @GET
    suspend fun getBookClubUrl(@Url url: String, @Header("Authorization") bearer: String): Response<ResponseBody>
}
