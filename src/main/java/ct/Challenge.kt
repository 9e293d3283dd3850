package ct

import android.os.Parcel
import android.os.Parcelable
import if_.ChallengeType

/** A reading challenge as its pages show it; endDate in epoch milliseconds. */
data class Challenge(
    val id: Int,
    val title: String,
    val type: ChallengeType,
    val target: Int,
    val progress: Int,
    val endDate: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeInt(target)
        dest.writeInt(progress)
        dest.writeLong(endDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(source: Parcel) = Challenge(source.readInt(), source.readString()!!,
                ChallengeType.valueOf(source.readString()!!), source.readInt(), source.readInt(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Challenge>(size)
        }
    }
}
