/*
 * Retrofit calls that list a patron's registered devices and update that registration.
 */
package network

import request.ControlValueRequest
import response.DeviceResponse
import retrofit2.http.*

interface DeviceService {
    // platform travels as a query parameter beside the patron id in the path.
    @GET("patrons/{patronId}/devices")
    suspend fun getRegistrationDevice(@Path("patronId") patronId: String,
                                      @Query("platform") platform: String): List<DeviceResponse>

    /** Unregisters the device with the control value and returns it. */
    @PUT("patrons/{patronId}/devices")
    suspend fun putRegistrationDevice(@Path("patronId") patronId: String,
                                      @Body request: ControlValueRequest): DeviceResponse
}
