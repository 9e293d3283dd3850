/*
 * Gson-mapped body with a color, a picture URL and content; any field absent from the JSON stays
 * null.
 */
package response

import com.google.gson.annotations.SerializedName

data class GetUserPictureResponse(
    @SerializedName("color") val color: String? = null,
    @SerializedName("pictureUrl") val pictureUrl: String? = null,
    @SerializedName("content") val content: String? = null
)
