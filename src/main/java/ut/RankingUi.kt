package ut

import android.os.Parcel
import android.os.Parcelable

/**
 * One of the patron's rankings as a card and a ranking page show it: type is its key in
 * DataSource.getRanking ("centerMonth", "platformAllTime", ...), position the patron's place from 1
 * (0 when absent), points the patron's points in it and totalUsers how many patrons it ranks.
 */
data class RankingUi(
    val type: String,
    val position: Int = 0,
    val points: Int = 0,
    val totalUsers: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(position)
        dest.writeInt(points)
        dest.writeInt(totalUsers)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankingUi> {
            override fun createFromParcel(source: Parcel) =
                RankingUi(source.readString()!!, source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<RankingUi>(size)
        }
    }
}
