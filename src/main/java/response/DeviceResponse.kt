/*
 * A device's id, name and platform, with its control value and patron.
 */
package response

data class DeviceResponse(val id: String, val name: String, val platform: String,
                          val controlValue: String, val patronId: String)
