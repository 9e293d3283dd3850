/*
 * A parcelable catalog banner. writeToParcel and CREATOR handle the five fields in the same order,
 * with the type sent as its enum name.
 */
package domain

import android.os.Parcel
import android.os.Parcelable
import catalog.CatalogBannerType

/** One banner of the catalog: url is set for EXTERNAL banners, targetId for the others. */
data class BannerUi(
    val imageUrl: String,
    val title: String,
    val type: CatalogBannerType,
    val url: String?,
    val targetId: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeString(url)
        dest.writeString(targetId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerUi> {
            // imageUrl, title and the type name must come back non-null, or !! throws. url and
            // targetId may come back null. A type name that matches no constant makes valueOf
            // throw.
            override fun createFromParcel(source: Parcel) = BannerUi(source.readString()!!, source.readString()!!,
                CatalogBannerType.valueOf(source.readString()!!), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<BannerUi>(size)
        }
    }
}
