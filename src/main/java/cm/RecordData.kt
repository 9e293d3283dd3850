package cm

import android.os.Parcel
import android.os.Parcelable
import ch.IconFormat
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import loans.Loan

/**
 * One catalogue record as its detail screen shows it, read from the server's record info:
 * [available] is the count of copies not on loan, [access] "free" for content downloaded without
 * a loan and "external" for content opened at its [link]. [loan] is the patron's loan of it, if any.
 */
data class RecordData(
    @SerializedName("id") val recordId: String = "",
    val title: String = "",
    val author: String = "",
    val authorId: String? = null,
    val cover: String = "",
    val description: String = "",
    val formats: List<String> = emptyList(),
    val copies: Int = 0,
    val available: Int = 0,
    val subjects: List<String>? = null,
    val details: Map<String, String>? = null,
    val link: String? = null,
    val preview: String? = null,
    val access: String? = null,
    @SerializedName("type") val recordType: String? = null,
    val resourceId: String? = null,
    val children: List<gu.RssChild>? = null
) : Parcelable {
    @Transient
    var loan: Loan? = null

    val format: IconFormat get() = IconFormat(formats.joinToString(" "))

    // Parcelled as its JSON, the form the server sends it in.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordData> {
            override fun createFromParcel(source: Parcel): RecordData = Gson().fromJson(source.readString(), RecordData::class.java)
            override fun newArray(size: Int) = arrayOfNulls<RecordData>(size)
        }
    }
}
