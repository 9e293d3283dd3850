/*
 * Carries the feed details across a Parcel by writing the whole object as one Gson JSON string,
 * which CREATOR reads back.
 */
package xu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** The feed a periodical issue was opened from: its id, URL, date range, filter and title. */
data class RssInfo(
    val rssId: String? = null,
    val rssUrl: String = "",
    val fromDate: String? = null,
    val toDate: String? = null,
    val filter: String? = null,
    val isFree: Boolean = false,
    val childCount: Int? = null,
    val title: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RssInfo> {
            // Reads the single string that writeToParcel wrote and rebuilds the object from it
            // with Gson.
            override fun createFromParcel(source: Parcel): RssInfo = Gson().fromJson(source.readString(), RssInfo::class.java)
            override fun newArray(size: Int) = arrayOfNulls<RssInfo>(size)
        }
    }
}
