/*
 * Four GETs, one per content kind (audio, video, SCORM and ebook), that differ only in the path
 * segment; each returns a StatisticsResponse for the record id.
 */
package network

import response.StatisticsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface StatisticsService {
    @GET("statistics/audio/{recordId}")
    suspend fun getStatisticsAudio(@Path("recordId") recordId: String): StatisticsResponse

    @GET("statistics/video/{recordId}")
    suspend fun getStatisticsVideo(@Path("recordId") recordId: String): StatisticsResponse

    @GET("statistics/scorm/{recordId}")
    suspend fun getStatisticsScorm(@Path("recordId") recordId: String): StatisticsResponse

    @GET("statistics/ebook/{recordId}")
    suspend fun getStatisticsEbook(@Path("recordId") recordId: String): StatisticsResponse
}
