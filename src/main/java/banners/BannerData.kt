package banners

import android.os.Parcel
import android.os.Parcelable

/**
 * The pages of the banner carousel, each a domain.BannerUi or a ct.Challenge, and the auto-scroll
 * delay in ms.
 */
data class BannerData(val delay: Int, val items: List<Parcelable>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(delay)
        dest.writeList(items)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerData> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel) = BannerData(source.readInt(),
                source.readArrayList(BannerData::class.java.classLoader) as List<Parcelable>)

            override fun newArray(size: Int) = arrayOfNulls<BannerData>(size)
        }
    }
}
