/*
 * Makes a menu option passable in a Bundle. writeToParcel writes id, title and icon as three ints,
 * and CREATOR reads them back in that order.
 */
package jt

import android.os.Parcel
import android.os.Parcelable

/** One option of an options menu: its id, title string and icon drawable. */
data class SheetOption(val id: Int, val title: Int, val icon: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(title)
        parcel.writeInt(icon)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SheetOption> {
            // The reads must follow the write order, or title and icon would be swapped.
            override fun createFromParcel(parcel: Parcel) =
                SheetOption(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SheetOption>(size)
        }
    }
}
