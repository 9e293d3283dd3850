/*
 * Retrofit calls to page through, fetch unread, delete and mark as read a patron's notifications.
 */
package network

import com.google.gson.JsonArray
import response.NotificationResponse
import retrofit2.http.*

interface NotificationsService {
    @GET("patrons/{patronId}/notifications")
    suspend fun getNotificationList(@Path("patronId") patronId: String, @Query("size") size: Int,
                                    @Query("offset") offset: Int): List<NotificationResponse>

    @GET("patrons/{patronId}/notifications/unread")
    suspend fun getNotificationUnreadList(@Path("patronId") patronId: String): List<NotificationResponse>

    // Retrofit's @DELETE allows no body, so this DELETE is declared through @HTTP with hasBody to
    // send the id array.
    @HTTP(method = "DELETE", path = "patrons/{patronId}/notifications", hasBody = true)
    suspend fun deleteNotifications(@Path("patronId") patronId: String, @Body ids: JsonArray): Boolean

    // Both calls take the ids as a JSON array body and parse the answer as a Boolean.
    @POST("patrons/{patronId}/notifications/read")
    suspend fun postNotificationRead(@Path("patronId") patronId: String, @Body ids: JsonArray): Boolean
}
