/*
 * Makes one periodical issue Parcelable so it can be put into Intents and Bundles.
 */
package gu

import android.os.Parcel
import android.os.Parcelable

/** One issue of a periodical record: its id, title, publication date and cover. */
data class RssChild(val id: String = "", val title: String = "", val date: String = "", val cover: String = "") : Parcelable {
    /**
     * The four strings are written in constructor order; createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(date)
        dest.writeString(cover)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RssChild> {
            // Each readString is asserted non-null, which holds because writeToParcel writes all
            // four fields.
            override fun createFromParcel(source: Parcel) =
                RssChild(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<RssChild>(size)
        }
    }
}
